package com.dralafen.files.clean.guard.cache;

import com.dralafen.files.clean.guard.ad.homefloat.InterstitialAdManager;
import com.dralafen.files.clean.guard.analytics.AdResultReporter;
import com.dralafen.files.clean.guard.common.callback.Callback;
import com.dralafen.files.clean.guard.common.callback.ValueCallback;

/**
 * When the general interstitial placement has an ad loaded, asks PopupAdScheduler to send message
 * 2 after 1000 ms, then reports true to the callback and to AdResultReporter for space 5.
 * Otherwise it reports false to both.
 */
final class DelayedChargeCheck implements Callback {

    private final PopupAdScheduler state;
    private final ValueCallback callback;

    DelayedChargeCheck(PopupAdScheduler state, ValueCallback callback) {
        this.state = state;
        this.callback = callback;
    }

    @Override
    public void invoke() {
        if (InterstitialAdManager.getInterstitialInstance().placement.hasAd()) {
            state.scheduleMessage(2, 1000L);
            callback.onValue(true);
            AdResultReporter.reportSpaceResult(5, true);
            return;
        }
        callback.onValue(false);
        AdResultReporter.reportSpaceResult(5, false);
    }
}
