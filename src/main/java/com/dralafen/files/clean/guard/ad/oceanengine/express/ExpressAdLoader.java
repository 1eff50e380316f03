/*
 * Requests one interstitial express ad for the configured code id, keeps the first ad returned,
 * attaches its interaction and download listeners, and starts rendering it.
 * ExpressInteractionListener then ends the load by reporting render success or failure through
 * this loader's shared state, data and listener. Every outcome callback returns early unless state
 * is still 1, so each load call reports at most one result.
 */
package com.dralafen.files.clean.guard.ad.oceanengine.express;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;

import java.util.List;

/**
 * Loads a single interstitial express ad and renders it once loaded.
 */
public final class ExpressAdLoader extends BaseAdLoader {

    /**
     * Holds the current ad. A successful load destroys and replaces it, and reset destroys and
     * clears it.
     */
    TTNativeExpressAd expressAd;

    public ExpressAdLoader(Context context, String codeId, AdLayoutConfig config) {
        super(context, codeId, config);
    }

    @Override
    public final void load() {
        // state: 1 = loading, 2 = rendered, 3 = failed
        state = 1;
        // Asks for exactly one ad, sized to the configured width in dp with a height argument of
        // 0.
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(config.widthDp, 0).build();
        adNative.loadInteractionExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public final void onError(int code, String message) {
                new StringBuilder("onError, code = ").append(code).append(", msg = ").append(message);
                // An error that arrives after the load has already succeeded or failed is dropped,
                // so the listener sees only one outcome.
                if (state != 1) {
                    return;
                }
                state = 3;
                if (listener != null) {
                    listener.onAdFailed(codeId, code, message);
                }
            }

            @Override
            public final void onNativeExpressAdLoad(List<TTNativeExpressAd> adList) {
                if (state != 1) {
                    return;
                }
                // A null or empty list counts as a failure and is reported with error code
                // 1000000001 and a null message.
                if (adList == null || adList.isEmpty()) {
                    state = 3;
                    if (listener != null) {
                        listener.onAdFailed(codeId, 1000000001, null);
                    }
                    return;
                }
                // Any ad from an earlier load is destroyed before it is replaced, so only one ad
                // is held at a time.
                if (expressAd != null) {
                    expressAd.destroy();
                }
                expressAd = adList.get(0);
                expressAd.setExpressInteractionListener(new ExpressInteractionListener(ExpressAdLoader.this));
                // The download listener is attached only to download-type ads.
                if (expressAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    expressAd.setDownloadListener(downloadListener);
                }
                // State stays 1 here; it moves to 2 or 3 only when the render callback reaches
                // ExpressInteractionListener.
                expressAd.render();
            }
        });
    }

    @Override
    public final void reset() {
        // The parent reset runs first, and then the held ad is destroyed and nulled, so the next
        // load starts without it.
        super.reset();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
}
