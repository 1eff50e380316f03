/*
 * Runs after the result popup ad finishes, showing the battery screen's success view and, once
 * that completes, the result view.
 */
package com.dralafen.files.clean.guard.activity.module.battery;

import com.dralafen.files.clean.guard.common.callback.Callback;

final class PopupDoneCallback implements Callback {
    private final BatterySaveActivity activity;

    PopupDoneCallback(BatterySaveActivity batterySaveActivity) {
        this.activity = batterySaveActivity;
    }

    @Override
    public final void invoke() {
        activity.mCleanSuccessView.show(() -> activity.showResult());
    }
}
