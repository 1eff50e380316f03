package com.dralafen.files.clean.guard.activity.module.video;

import com.dralafen.files.clean.guard.common.callback.Callback;

final class VideoFinishCallback implements Callback {
    private final CleanVideoActivity activity;

    @Override
    public final void invoke() {
        CleanVideoActivity owner = activity;
        activity.mCleanSuccessView.show(() -> owner.showResultPage());
    }

    VideoFinishCallback(CleanVideoActivity activity) {
        super();
        this.activity = activity;
    }
}
