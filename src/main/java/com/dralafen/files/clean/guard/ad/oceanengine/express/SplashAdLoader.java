/*
 * Loads one splash ad with a fixed image size of 1080 by 1920 rather than the config sizes, and
 * reports to the inherited listener. load() passes a timeout argument of 30 * 1000 = 30000 along
 * with the listener. Whichever of onError, onTimeout or onSplashAdLoad comes first while state is
 * 1 decides the outcome. On success the ad gets an interaction listener and, for interaction type
 * 4, the download listener. It is then wrapped in an AdPayload with code 104, stored in data and
 * handed to onAdLoaded.
 */
package com.dralafen.files.clean.guard.ad.oceanengine.express;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;

public final class SplashAdLoader extends BaseAdLoader {

    TTSplashAd splashAd;

    public SplashAdLoader(Context context, String codeId, AdLayoutConfig config) {
        super(context, codeId, config);
    }

    @Override
    public final void load() {
        // 1: loading, 2: loaded, 3: failed
        state = 1;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .build();
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public final void onError(int code, String message) {
                new StringBuilder("onError, code = ").append(code).append(", msg = ").append(message);
                // Each terminal callback checks for state 1, so a timeout after the ad has loaded,
                // or an error after a timeout, is dropped and the listener hears at most one
                // outcome.
                if (state != 1) return;
                state = 3;
                if (listener != null) listener.onAdFailed(codeId, code, message);
            }

            @Override
            public final void onTimeout() {
                // A timeout fails with the local code 1000000002 and a null message, distinct from
                // the 1000000001 used when no ad comes back.
                if (state != 1) return;
                state = 3;
                // timeout error code
                if (listener != null) listener.onAdFailed(codeId, 1000000002, null);
            }

            @Override
            public final void onSplashAdLoad(TTSplashAd tt_splashAd) {
                if (state != 1) return;
                if (tt_splashAd == null) {
                    state = 3;
                    // no ad returned
                    if (listener != null) listener.onAdFailed(codeId, 1000000001, null);
                    return;
                }

                state = 2;
                splashAd = tt_splashAd;

                splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public final void onAdClicked(View view, int type) {
                        if (listener != null) listener.onAdClicked();
                    }

                    @Override
                    public final void onAdShow(View view, int type) {
                        // The inherited loading flag limits onAdShown to the first show callback.
                        if (loading) return;
                        loading = true;
                        if (listener != null) listener.onAdShown();
                    }

                    // A skip and a time-over both map to onAdDismissed, so the listener cannot
                    // tell which one ended the ad.
                    @Override
                    public final void onAdSkip() {
                        if (listener != null) listener.onAdDismissed();
                    }

                    @Override
                    public final void onAdTimeOver() {
                        if (listener != null) listener.onAdDismissed();
                    }
                });

                // interaction type 4: app download
                if (splashAd.getInteractionType() == 4) {
                    splashAd.setDownloadListener(downloadListener);
                }

                AdPayload ad = new AdPayload();
                ad.code = 104;
                ad.tag = codeId;
                ad.payload = splashAd;
                data = ad;
                if (listener != null) listener.onAdLoaded(ad);
            }
        }, 30 * 1000);
    }

    @Override
    public final void reset() {
        super.reset();
        splashAd = null;
    }
}
