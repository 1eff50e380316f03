package com.dralafen.files.clean.guard.view.result;

import com.dralafen.files.clean.guard.ad.cache.AdLoadTask;

/**
 * Listener for the first ad task. It feeds the ad_result events, and a dismissal reports nothing.
 */
final class FinishAdTaskListener implements AdLoadTask.TaskListener {
    final CleanResultView resultView;

    FinishAdTaskListener(CleanResultView view) {
        this.resultView = view;
    }

    @Override
    public final void onAdShown() {
        this.resultView.reportAdShow();
    }

    @Override
    public final void onAdClicked() {
        this.resultView.reportAdClick();
    }

    @Override
    public final void onAdDismissed() {
    }
}
