/*
 * Handles the permission outcome on the cooling screen: a true value makes the result view open
 * its pending activity, unless the bindings were cleared.
 */
package com.dralafen.files.clean.guard.activity.module.cool;

import com.dralafen.files.clean.guard.common.callback.ValueCallback;

final class ResultAnimCallback implements ValueCallback {
    private final CPUCoolActivity activity;

    ResultAnimCallback(CPUCoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object result) {
        // A null value throws NullPointerException on unboxing.
        if ((Boolean) result) {
            if (activity.mResultView != null) activity.mResultView.openPendingActivity();
        }
    }
}
