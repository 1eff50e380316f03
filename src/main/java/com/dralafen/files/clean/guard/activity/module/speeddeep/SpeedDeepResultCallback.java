/*
 * Takes a Boolean and opens the result view's pending activity only when the value is true and the
 * view is still bound. A null value fails on unboxing, and a value of another type fails on the
 * cast.
 */
package com.dralafen.files.clean.guard.activity.module.speeddeep;

import com.dralafen.files.clean.guard.common.callback.ValueCallback;

final class SpeedDeepResultCallback implements ValueCallback {
    private final SpeedDeepActivity activity;

    @Override
    public final void onValue(Object value) {
        if (((Boolean) value).booleanValue() && activity.mResultView != null) {
            activity.mResultView.openPendingActivity();
        }

    }

    SpeedDeepResultCallback(SpeedDeepActivity activity) {
        super();
        this.activity = activity;
    }
}
