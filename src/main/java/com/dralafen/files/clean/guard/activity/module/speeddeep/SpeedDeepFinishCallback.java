package com.dralafen.files.clean.guard.activity.module.speeddeep;

import com.dralafen.files.clean.guard.common.Callbacks;

final class SpeedDeepFinishCallback implements Callbacks.Callback {
    private final SpeedDeepActivity activity;

    @Override
    public final void invoke() {
        SpeedDeepActivity owner = activity;
        activity.mCleanSuccessView.show(() -> owner.showResultView());
    }

    SpeedDeepFinishCallback(SpeedDeepActivity activity) {
        super();
        this.activity = activity;
    }
}
