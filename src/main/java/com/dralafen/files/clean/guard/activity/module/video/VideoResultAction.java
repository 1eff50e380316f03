/*
 * Reveals the video result in a fixed order of fallbacks: first a result popup, then an
 * interstitial that defers the page as pending action 1, and only if neither appears, the success
 * view followed by the result page.
 */
package com.dralafen.files.clean.guard.activity.module.video;

import com.dralafen.files.clean.guard.analytics.AdResultReporter;
import com.dralafen.files.clean.guard.common.callback.Callback;

/**
 * Callback — video result page reveal.
 */
final class VideoResultAction implements Callback {
    private final CleanVideoActivity activity;

    VideoResultAction(CleanVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke() {
        boolean popupShown = activity.mResultPopupAdView.showResultPopup(
                new VideoFinishCallback(activity));
        if (!popupShown && !activity.tryShowInterstitial(1)) {
            activity.mCleanSuccessView.show(() -> activity.showResultPage());
        }
        // The space-result report is sent only when adShown is set, and it carries whether the
        // popup appeared.
        if (activity.adShown) {
            AdResultReporter.reportSpaceResult(11, popupShown);
        }
    }
}
