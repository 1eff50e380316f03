/*
 * When invoked, plays the activity's success view and calls showResultPage once it completes, the
 * same path that pending action 1 takes.
 */
package com.dralafen.files.clean.guard.activity.module.video;

import com.dralafen.files.clean.guard.common.callback.Callback;

final class VideoFinishCallback implements Callback {
    private final CleanVideoActivity activity;

    @Override
    public final void invoke() {
        activity.mCleanSuccessView.show(() -> activity.showResultPage());
    }

    VideoFinishCallback(CleanVideoActivity activity) {
        super();
        this.activity = activity;
    }
}
