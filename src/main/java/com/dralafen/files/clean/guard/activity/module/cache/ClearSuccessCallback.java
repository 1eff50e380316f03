/*
 * Shows the cache activity's clean-success view and hands it the activity's showResultView as the
 * callback that brings up the result panel.
 */
package com.dralafen.files.clean.guard.activity.module.cache;

import com.dralafen.files.clean.guard.common.callback.Callback;

final class ClearSuccessCallback implements Callback {
    private final CleanCacheActivity activity;

    ClearSuccessCallback(CleanCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke() {
        activity.mCleanSuccessView.show(() -> activity.showResultView());
    }
}
