package com.dralafen.files.clean.guard.view.result;

import com.dralafen.files.clean.guard.ad.cache.AdLoadTask;

/**
 * Listener for the first ad task. Success counts as a show and a click as a click; failure reports
 * nothing.
 */
final class CleanResultView$1 implements AdLoadTask.TaskListener {
    final CleanResultView resultView;

    CleanResultView$1(CleanResultView view) {
        this.resultView = view;
    }

    @Override
    public final void onSuccess() {
        this.resultView.reportAdShow();
    }

    @Override
    public final void onClick() {
        this.resultView.reportAdClick();
    }

    @Override
    public final void onFailure() {
    }
}
