/*
 * Held by a SpeedDeepScanEndListener; when invoked, it tells that listener's activity to show its
 * content list.
 */
package com.dralafen.files.clean.guard.activity.module.speeddeep;

import com.dralafen.files.clean.guard.common.callback.Callback;

final class SpeedDeepBackCallback implements Callback {
    private final SpeedDeepScanEndListener outerListener;

    @Override
    public final void invoke() {
        this.outerListener.activity.showContentList();
    }

    SpeedDeepBackCallback(SpeedDeepScanEndListener outerListener) {
        super();
        this.outerListener = outerListener;
    }
}
