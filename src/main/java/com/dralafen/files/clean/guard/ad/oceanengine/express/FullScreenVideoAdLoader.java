/*
 * Loads a single full-screen video ad and turns the SDK's callbacks into the inherited listener's
 * events. load() sets state to 1 and requests an ad sized by config.widthDp and config.heightDp.
 * The first terminal callback moves state to 3 on an error or an empty result, or to 2 on success.
 * On success the ad is wrapped in an AdPayload with code 103, stored in data and passed to
 * onAdLoaded. Later show, bar-click and close events of the loaded ad map to onAdShown,
 * onAdClicked and onAdDismissed.
 */
package com.dralafen.files.clean.guard.ad.oceanengine.express;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;

public final class FullScreenVideoAdLoader extends BaseAdLoader {

    TTFullScreenVideoAd fullScreenVideoAd;

    public FullScreenVideoAdLoader(Context context, String codeId, AdLayoutConfig config) {
        super(context, codeId, config);
    }

    @Override
    public final void load() {
        // 1: loading, 2: loaded, 3: failed
        state = 1;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(config.widthDp, config.heightDp)
                .setOrientation(1)
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public final void onError(int code, String message) {
                new StringBuilder("onError, code = ").append(code).append(", msg = ").append(message);
                // Only the first outcome while state is 1 counts. An error that arrives after the
                // ad has loaded, or a second error, is dropped, so the listener never gets both
                // onAdLoaded and onAdFailed for one load.
                if (state != 1) return;
                state = 3;
                if (listener != null) listener.onAdFailed(codeId, code, message);
            }

            @Override
            public final void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (state != 1) return;
                // A null ad is treated as a failure with the local code 1000000001 and a null
                // message, rather than with any SDK code.
                if (ad == null) {
                    state = 3;
                    // no ad returned
                    if (listener != null) listener.onAdFailed(codeId, 1000000001, null);
                    return;
                }

                state = 2;
                fullScreenVideoAd = ad;
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public final void onAdShow() {
                        // The inherited loading flag makes onAdShown fire once: the first show
                        // sets it, and later show callbacks return early.
                        if (loading) return;
                        loading = true;
                        if (listener != null) listener.onAdShown();
                    }

                    @Override
                    public final void onAdVideoBarClick() {
                        if (listener != null) listener.onAdClicked();
                    }

                    @Override
                    public final void onAdClose() {
                        if (listener != null) listener.onAdDismissed();
                    }

                    @Override
                    public final void onVideoComplete() {
                    }

                    @Override
                    public final void onSkippedVideo() {
                    }
                });

                // interaction type 4: app download
                if (fullScreenVideoAd.getInteractionType() == 4) {
                    fullScreenVideoAd.setDownloadListener(downloadListener);
                }

                // The payload carries the SDK ad object itself, and data keeps the same AdPayload
                // that the listener receives.
                AdPayload adPayload = new AdPayload();
                adPayload.code = 103;
                adPayload.tag = codeId;
                adPayload.payload = fullScreenVideoAd;
                data = adPayload;
                if (listener != null) listener.onAdLoaded(adPayload);
            }

            @Override
            public final void onFullScreenVideoCached() {
            }
        });
    }

    @Override
    public final void reset() {
        super.reset();
        fullScreenVideoAd = null;
    }
}
