package com.dralafen.files.clean.guard.cache;

import com.dralafen.files.clean.guard.ad.homefloat.InterstitialAdManager;
import com.dralafen.files.clean.guard.analytics.AdResultReporter;
import com.dralafen.files.clean.guard.common.callback.Callback;
import com.dralafen.files.clean.guard.common.callback.ValueCallback;

/**
 * The callback must not be null. Space 5 is reported once with the load result.
 */
public final class ImmediateChargeCheck implements Callback {

    private final PopupAdScheduler state;
    private final ValueCallback callback;

    public ImmediateChargeCheck(PopupAdScheduler state, ValueCallback callback) {
        this.state = state;
        this.callback = callback;
    }

    @Override
    public void invoke() {
        PopupAdScheduler scheduler = state;
        ValueCallback cb = callback;
        if (InterstitialAdManager.getInterstitialInstance().placement.hasAd()) {
            // Message 1 is sent with no delay, only when the interstitial is already loaded.
            scheduler.scheduleMessage(1, 0L);
            cb.onValue(true);
            AdResultReporter.reportSpaceResult(5, true);
            return;
        }
        cb.onValue(false);
        AdResultReporter.reportSpaceResult(5, false);
    }
}
