/*
 * Volley success hook for ApiRequest that keeps the request's action, headers, body parameters,
 * target type and callback, and hands the raw response string to ApiRequest.handleResponse for
 * decoding.
 */
package com.dralafen.files.clean.guard.network.request;

import com.dralafen.files.clean.guard.network.ResultCallback;
import com.android.volley.Response;

import java.lang.reflect.Type;
import java.util.Map;

@SuppressWarnings("NullableProblems")
final class ApiResponseListener implements Response.Listener {
    private final String action;
    private final Map headers;
    private final Map queryParams;
    private final Map bodyParams;
    private final Type type;
    private final ResultCallback<Object> callback;

    ApiResponseListener(String action, Map headers, Map bodyParams, Type type, ResultCallback<Object> callback) {
        this.action = action;
        this.headers = headers;
        this.queryParams = null;
        this.bodyParams = bodyParams;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object response) {
        // Volley passes the body as an Object; StringRequest delivers a String, so the cast holds.
        ApiRequest.handleResponse(headers, queryParams, bodyParams, type, callback, (String) response);
    }
}
