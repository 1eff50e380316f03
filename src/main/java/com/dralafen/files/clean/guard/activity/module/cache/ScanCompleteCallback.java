package com.dralafen.files.clean.guard.activity.module.cache;

import com.dralafen.files.clean.guard.common.callback.Callback;
import com.dralafen.files.clean.guard.analytics.AdResultReporter;

final class ScanCompleteCallback implements Callback {
    private final CleanCacheActivity activity;

    ScanCompleteCallback(CleanCacheActivity activity) {
        this.activity = activity;
    }

    /**
     * Exactly one path leads on to the result view: the popup's own callback, the interstitial, or
     * the direct success animation when neither appears.
     */
    @Override
    public void invoke() {
        CleanCacheActivity a = activity;
        boolean isPopupShown = a.mResultPopupAdView.showResultPopup(new ClearSuccessCallback(a));
        if (!isPopupShown && !a.requestInterstitial(1)) {
            a.mCleanSuccessView.show(() -> activity.showResultView());
        }
        // Reports only when an ad was shown, recording whether the popup appeared.
        if (a.showAd) {
            AdResultReporter.reportSpaceResult(11, isPopupShown);
        }
    }
}
