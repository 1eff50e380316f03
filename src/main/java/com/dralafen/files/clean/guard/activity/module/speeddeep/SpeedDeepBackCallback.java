package com.dralafen.files.clean.guard.activity.module.speeddeep;

import com.dralafen.files.clean.guard.common.callback.Callback;

final class SpeedDeepBackCallback implements Callback {
    private final SpeedDeepActivity$1 outerListener;

    @Override
    public final void invoke() {
        SpeedDeepActivity.access$1300(this.outerListener.activity);
    }

    SpeedDeepBackCallback(SpeedDeepActivity$1 outerListener) {
        super();
        this.outerListener = outerListener;
    }
}
