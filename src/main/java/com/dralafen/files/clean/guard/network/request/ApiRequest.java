/*
 * Sends a POST to a configurable API endpoint, with a JSON body that NetworkCodec.encodeRequest
 * builds from the context, action, app key and body parameters. Volley calls getHeaders and
 * getBody when it dispatches the request. The response string then flows through
 * ApiResponseListener into handleResponse, which decodes it with NetworkCodec.decodeResponse into
 * the requested type. Transport errors go through ApiErrorListener to notifyFailure, and a failed
 * decode also ends in onFailure, so callers handle both kinds of failure in the same callback.
 */
package com.dralafen.files.clean.guard.network.request;

import android.content.Context;

import com.dralafen.files.clean.guard.network.NetworkCodec;
import com.dralafen.files.clean.guard.network.ResultCallback;
import com.dralafen.files.clean.guard.network.model.RequestBody;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public final class ApiRequest extends StringRequest {
    private String action = null;
    private String appKey = null;
    private Context context;
    private Map<String, String> headers;
    private Map<String, String> queryParams;
    private Map<String, String> bodyParams;

    @SuppressWarnings("TypeParameterHidesVisibleType")
    public <T> ApiRequest(Context context, String appKey, String action, Map<String, String> headers, Map<String, String> bodyParams, ResultCallback<T> callback, Type type) {
        // method 1: POST
        super(1, System.getProperty("clean.api.url", "https://api.service.example/v1/entry"), new ApiResponseListener(action, headers, bodyParams, type, (ResultCallback) callback), new ApiErrorListener((ResultCallback) callback));
        this.context = context;
        this.appKey = appKey;
        this.action = action;
        this.headers = headers;
        // Query parameters are never set for this request, so buildQueryParams always hands
        // NetworkCodec an empty map.
        this.queryParams = null;
        this.bodyParams = bodyParams;
        // Uses a 25-second timeout with Volley's default retry count and backoff. Caching is off
        // so that every call reaches the server.
        setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        setShouldCache(false);
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        // Returns a fresh map, so later changes do not reach the map that was passed in; a null
        // header map gives an empty one.
        Map<String, String> newHeaders = new HashMap<>();
        if (headers != null) {
            newHeaders.putAll(headers);
        }
        return newHeaders;
    }

    @Override
    protected final Map<String, String> getParams() throws AuthFailureError {
        return super.getParams();
    }

    @Override
    public final byte[] getBody() throws AuthFailureError {
        // The body is encoded again on each call, so it reflects the fields as they are when
        // Volley asks for it.
        RequestBody data = NetworkCodec.encodeRequest(this.context, this.action, this.appKey, this.buildQueryParams(), this.bodyParams);
        try {
            StringBuilder params2 = new StringBuilder(data.toString());
            // Encodes as UTF-8 to match the charset declared in getBodyContentType.
            return params2.toString().getBytes("UTF-8");
        } catch (Exception e) {
            // The checked encoding failure is wrapped because getBody may only throw
            // AuthFailureError.
            throw new RuntimeException("Encoding not supported: " + "UTF-8", e);
        }
    }

    @Override
    public final String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    private Map<String, String> buildQueryParams() {
        Map<String, String> newParams = new HashMap<>();
        if (queryParams != null) {
            newParams.putAll(queryParams);
        }
        new StringBuilder("buildQueryParams : ").append(newParams);
        return newParams;
    }

    static final void handleResponse(Map headers, Map queryParams, Map bodyParams, Type type, ResultCallback callback, String response) {
        new StringBuilder("[EVolleyRequest]headers=").append(headers == null ? "null" : headers.toString());
        new StringBuilder("[EVolleyRequest]queryParams=").append(queryParams == null ? "null" : queryParams.toString());
        new StringBuilder("[EVolleyRequest]bodyParams=").append(bodyParams == null ? "null" : bodyParams.toString());
        // A null decode result counts as failure; any other value goes to onSuccess as an untyped
        // object.
        Object output = NetworkCodec.decodeResponse(response, type);
        if (output == null) {
            if (callback != null) {
                callback.onFailure();
            }
        } else {
            if (callback != null) {
                callback.onSuccess(output);
            }
        }

    }

    /**
     * Used by ApiErrorListener; when the callback is null the failure is simply dropped.
     */
    static final void notifyFailure(ResultCallback callback) {
        if (callback != null) {
            callback.onFailure();
        }
    }

}
