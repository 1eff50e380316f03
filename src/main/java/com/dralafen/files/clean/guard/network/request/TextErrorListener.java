package com.dralafen.files.clean.guard.network.request;

import com.dralafen.files.clean.guard.network.ResultCallback;
import com.u2cd9.u2cac.u2c71;
import com.u2cd9.u2cac.u2d14;

/**
 * A {@link u2d14.u2cd9_2} which notifies the result state and error message.
 */

@SuppressWarnings("NullableProblems")
final class TextErrorListener implements u2d14.u2cd9_2 {

    private final String url;
    private final ResultCallback<String> callback;

    TextErrorListener(String url, ResultCallback<String> callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void ⳙ(u2c71 error) {
        // Every error kind reaches the callback only as onFailure() with no detail; deliverError
        // prints the stack trace first.
        TextRequest.deliverError(callback, error);
    }
}
