/*
 * Volley error hook for ApiRequest that ignores the error details and routes every transport
 * failure to ApiRequest.notifyFailure, which accepts a null callback.
 */
package com.dralafen.files.clean.guard.network.request;

import com.dralafen.files.clean.guard.network.ResultCallback;
import com.android.volley.Response;
import com.android.volley.VolleyError;

@SuppressWarnings("NullableProblems")
final class ApiErrorListener implements Response.ErrorListener {
    private final ResultCallback<Object> callback;

    ApiErrorListener(ResultCallback<Object> callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ApiRequest.notifyFailure(callback);
    }
}
