package com.dralafen.files.clean.guard.network.request;

import com.dralafen.files.clean.guard.network.ResultCallback;
import com.u2cd9.u2cac.u2c71;
import com.u2cd9.u2cac.u2d14;

@SuppressWarnings("NullableProblems")
final class ApiErrorListener implements u2d14.u2cd9_2 {
    private final ResultCallback<Object> callback;

    ApiErrorListener(ResultCallback<Object> callback) {
        this.callback = callback;
    }

    @Override
    public final void ⳙ(u2c71 error) {
        // The error object is dropped; callers learn only that the request failed.
        ApiRequest.notifyFailure(callback);
    }
}
