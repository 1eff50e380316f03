/*
 * Decides what follows a cache scan: the result popup first, then an interstitial, and otherwise
 * the success view directly. It also reports the popup outcome when ads are enabled.
 */
package com.dralafen.files.clean.guard.activity.module.cache;

import com.dralafen.files.clean.guard.common.callback.Callback;
import com.dralafen.files.clean.guard.analytics.AdResultReporter;

final class ScanCompleteCallback implements Callback {
    private final CleanCacheActivity activity;

    ScanCompleteCallback(CleanCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke() {
        boolean isPopupShown = activity.mResultPopupAdView.showResultPopup(new ClearSuccessCallback(activity));
        // requestInterstitial is skipped if the popup showed, and the success view runs here only
        // when neither the popup nor the interstitial claimed the screen.
        if (!isPopupShown && !activity.requestInterstitial(1)) {
            activity.mCleanSuccessView.show(() -> activity.showResultView());
        }
        if (activity.showAd) {
            AdResultReporter.reportSpaceResult(11, isPopupShown);
        }
    }
}
