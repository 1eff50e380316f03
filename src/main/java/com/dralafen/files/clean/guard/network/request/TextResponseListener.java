package com.dralafen.files.clean.guard.network.request;

import com.dralafen.files.clean.guard.network.ResultCallback;
import com.u2cd9.u2cac.u2d14;

import java.util.Map;

/**
 * A {@link u2d14.u2cac} which notifies the result state and text response.
 */

@SuppressWarnings("NullableProblems")
final class TextResponseListener implements u2d14.u2cac {
    private final String url;
    private final Map params;
    private final Map headers;
    private final ResultCallback<String> callback;

    TextResponseListener(String url, Map headers, ResultCallback<String> callback) {
        this.url = url;
        this.headers = headers;
        // Always null, so deliverResponse never receives parameters from this listener.
        this.params = null;
        this.callback = callback;
    }

    @Override
    public final void ⳙ(Object response) {
        // The cast assumes the request delivers a String; anything else throws ClassCastException
        // here.
        TextRequest.deliverResponse(headers, params, callback, (String) response);
    }
}
