/*
 * A lazily created process-wide singleton that holds one Volley request queue, backed by an OkHttp
 * client with 20-second connect, write and read timeouts. defaultHeaders builds a fresh header map
 * each time it is called.
 */
package com.dralafen.files.clean.guard.network;

import android.content.Context;
import android.text.TextUtils;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.cache.ClientInfoProvider;
import com.dralafen.files.clean.guard.network.request.OkHttpClientWrapper;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class ApiClient {

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ApiClient instance;
    /**
     * Taken from the application instance when the singleton is constructed.
     */
    public Context context = CleanApp.getInstance();
    public RequestQueue service;

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    private ApiClient() {
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        service = Volley.newRequestQueue(context, new OkHttpClientWrapper(client));
    }

    public static Map<String, String> defaultHeaders() {
        Map<String, String> headers = new HashMap<>();
        String userAgent = ClientInfoProvider.getInstance().getUserAgent();
        // The header is left out when the user agent is null or empty; a new map is returned each
        // call, so callers may add to it.
        if (!TextUtils.isEmpty(userAgent)) {
            headers.put("User-Agent", userAgent);
        }
        return headers;
    }
}
