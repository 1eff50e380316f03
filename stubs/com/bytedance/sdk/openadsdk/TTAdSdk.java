// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), a service that can't be had:
// every load answers "no ad" through the listener's onError, posted to the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class TTAdSdk {
    /** Pangle's "no ad" error code. */
    static final int NO_AD = 20001;
    private static final String TAG = "TTAdSdk";
    private static final TTAdManager MANAGER = context -> new NoAdNative();

    /**
     * Only logs the app id; the real SDK initializes itself here.
     */
    public static void init(Context context, TTAdConfig adConfig) {
        Log.d(TAG, "init " + adConfig.appId);
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    private static final class NoAdNative implements TTAdNative {
        private final Handler main = new Handler(Looper.getMainLooper());

        private void noAd(AdSlot slot, Runnable r) {
            Log.d(TAG, "no ad for " + slot.codeId);
            main.post(r);
        }

        @Override
        public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener l) {
            noAd(slot, () -> l.onError(NO_AD, "no ad"));
        }

        @Override
        public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener l) {
            noAd(slot, () -> l.onError(NO_AD, "no ad"));
        }

        @Override
        public void loadFeedAd(AdSlot slot, FeedAdListener l) {
            noAd(slot, () -> l.onError(NO_AD, "no ad"));
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener l) {
            noAd(slot, () -> l.onError(NO_AD, "no ad"));
        }

        @Override
        public void loadInteractionAd(AdSlot slot, InteractionAdListener l) {
            noAd(slot, () -> l.onError(NO_AD, "no ad"));
        }

        @Override
        public void loadNativeAd(AdSlot slot, NativeAdListener l) {
            noAd(slot, () -> l.onError(NO_AD, "no ad"));
        }

        @Override
        public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener l) {
            noAd(slot, () -> l.onError(NO_AD, "no ad"));
        }

        @Override
        public void loadSplashAd(AdSlot slot, SplashAdListener l, int timeout) {
            noAd(slot, () -> l.onError(NO_AD, "no ad"));
        }
    }
}
