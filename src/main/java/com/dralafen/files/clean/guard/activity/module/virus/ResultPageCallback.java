/*
 * Picks how to present the result once the scan is done, in falling order of preference. It tries
 * the popup ad first, then an interstitial, then the success view followed by the result view.
 * When the activity has a popup ad, it also reports whether the popup was shown.
 */
package com.dralafen.files.clean.guard.activity.module.virus;

import com.dralafen.files.clean.guard.analytics.AdResultReporter;
import com.dralafen.files.clean.guard.common.callback.Callback;

/**
 * 结果页面回调
 */
final class ResultPageCallback implements Callback {
    private final CleanVirusActivity activity;
    
    ResultPageCallback(CleanVirusActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void invoke() {
        boolean shown = activity.mResultPopupAdView.showResultPopup(new SuccessViewCallback(activity));
        // Because of short-circuiting, the interstitial is tried only when the popup was not
        // shown. The success view appears directly only when neither was shown.
        if (!shown && !activity.tryShowInterstitial(1)) {
            activity.cleanSuccessView.show(() -> activity.showResultView());
        }
        if (activity.hasPopupAd) {
            // Reports the popup outcome together with the value 11.
            AdResultReporter.reportSpaceResult(11, shown);
        }
    }
}
