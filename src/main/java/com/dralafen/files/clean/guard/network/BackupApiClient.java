/*
 * A second lazily created singleton with its own Volley queue and a separate OkHttp client, set up
 * like ApiClient with 20-second timeouts but with no default-header helper.
 */
package com.dralafen.files.clean.guard.network;

import android.content.Context;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.network.request.OkHttpClientWrapper;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class BackupApiClient {

    /**
     * volatile for the same double-checked locking as ApiClient.
     */
    private static volatile BackupApiClient instance;
    private Context context = CleanApp.getInstance();
    public RequestQueue service;

    public static BackupApiClient getInstance() {
        if (instance == null) {
            synchronized (BackupApiClient.class) {
                if (instance == null) {
                    instance = new BackupApiClient();
                }
            }
        }
        return instance;
    }

    private BackupApiClient() {

        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        service = Volley.newRequestQueue(context, new OkHttpClientWrapper(client));
    }
}
