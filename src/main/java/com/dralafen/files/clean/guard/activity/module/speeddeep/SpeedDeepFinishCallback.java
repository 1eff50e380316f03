/*
 * Passed to showResultPopup as its follow-up; when invoked, it plays the success view and then
 * shows the result view.
 */
package com.dralafen.files.clean.guard.activity.module.speeddeep;

import com.dralafen.files.clean.guard.common.callback.Callback;

final class SpeedDeepFinishCallback implements Callback {
    private final SpeedDeepActivity activity;

    @Override
    public final void invoke() {
        activity.mCleanSuccessView.show(() -> activity.showResultView());
    }

    SpeedDeepFinishCallback(SpeedDeepActivity activity) {
        super();
        this.activity = activity;
    }
}
