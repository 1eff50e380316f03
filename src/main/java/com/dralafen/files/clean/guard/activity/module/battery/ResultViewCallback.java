/*
 * Receives the permission-request outcome as a Boolean and, when it is true and the result view is
 * still bound, opens that view's pending activity; a null value fails when unboxed.
 */
package com.dralafen.files.clean.guard.activity.module.battery;

import com.dralafen.files.clean.guard.common.callback.ValueCallback;

final class ResultViewCallback implements ValueCallback {
    private final BatterySaveActivity activity;

    ResultViewCallback(BatterySaveActivity batterySaveActivity) {
        this.activity = batterySaveActivity;
    }

    @Override
    public final void onValue(Object result) {
        if (((Boolean) result) && activity.mResultView != null) {
            activity.mResultView.openPendingActivity();
        }
    }
}
