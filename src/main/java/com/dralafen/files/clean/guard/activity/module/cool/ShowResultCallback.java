/*
 * Shows the cooling activity's success view and passes it showResultView as the callback that
 * slides in the result panel.
 */
package com.dralafen.files.clean.guard.activity.module.cool;

import com.dralafen.files.clean.guard.common.callback.Callback;

final class ShowResultCallback implements Callback {
    private final CPUCoolActivity activity;

    ShowResultCallback(CPUCoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke() {
        activity.mCleanSuccessView.show(() -> activity.showResultView());
    }
}
