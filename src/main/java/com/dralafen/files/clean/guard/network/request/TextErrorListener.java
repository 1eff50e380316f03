/*
 * Error hook for TextRequest that passes the Volley error to TextRequest.deliverError, which
 * prints its stack trace and then reports failure to the callback if one is set.
 */
package com.dralafen.files.clean.guard.network.request;

import com.dralafen.files.clean.guard.network.ResultCallback;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A {@link Response.ErrorListener} which notifies the result state and error message.
 */

@SuppressWarnings("NullableProblems")
final class TextErrorListener implements Response.ErrorListener {

    private final String url;
    private final ResultCallback<String> callback;

    TextErrorListener(String url, ResultCallback<String> callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        TextRequest.deliverError(callback, error);
    }
}
