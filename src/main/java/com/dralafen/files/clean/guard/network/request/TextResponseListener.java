/*
 * Success hook for TextRequest that keeps the request headers and callback and forwards the raw
 * response string to TextRequest.deliverResponse.
 */
package com.dralafen.files.clean.guard.network.request;

import com.dralafen.files.clean.guard.network.ResultCallback;
import com.android.volley.Response;

import java.util.Map;

/**
 * A {@link Response.Listener} which notifies the result state and text response.
 */

@SuppressWarnings("NullableProblems")
final class TextResponseListener implements Response.Listener {
    private final String url;
    private final Map params;
    private final Map headers;
    private final ResultCallback<String> callback;

    TextResponseListener(String url, Map headers, ResultCallback<String> callback) {
        this.url = url;
        this.headers = headers;
        // params is never filled here, so deliverResponse always receives null for it from this
        // listener.
        this.params = null;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object response) {
        TextRequest.deliverResponse(headers, params, callback, (String) response);
    }
}
