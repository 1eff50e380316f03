/*
 * Loads one interaction ad and relays its events to the inherited listener. load sets state to 1
 * and requests the ad. The first callback while state is 1 sets state to 3 on an error or a null
 * ad, or to 2 on success. A successful ad gets a listener that forwards click, show and dismiss.
 * It is then wrapped as payload code 107 and stored in data, and InterstitialAdRender later shows
 * it with showInteractionAd.
 */
package com.dralafen.files.clean.guard.ad.oceanengine.express;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;

public final class InteractionLoader extends BaseAdLoader {

    /**
     * Held from a successful load until reset sets it back to null.
     */
    TTInteractionAd interactionAd;

    public InteractionLoader(Context context, String codeId, AdLayoutConfig config) {
        super(context, codeId, config);
    }

    @Override
    public final void load() {
        // 1: loading, 2: loaded, 3: error
        this.state = 1;
        //广告请求类型参数
        AdSlot adSlot = new AdSlot.Builder()
                //广告位ID 必填
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(config.width, config.height)
                .build();
        adNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
            @Override
            public final void onError(int code, String message) {
                new StringBuilder("onError, code = ").append(code).append(", msg = ").append(message);
                // Ignored unless the request is still loading, so a late error cannot overwrite a
                // loaded result.
                if (state != 1) return;
                state = 3;
                if (listener != null) {
                    listener.onAdFailed(codeId, code, message);
                }
            }

            @Override
            public final void onInteractionAdLoad(TTInteractionAd ad) {
                if (state != 1) return;
                // A null ad is reported as failure code 1000000001 with a null message, the same
                // code FeedLoader uses for an empty list.
                if (ad == null) {
                    state = 3;
                    // empty result
                    if (listener != null) {
                        listener.onAdFailed(codeId, 1000000001, null);
                    }
                    return;
                }
                state = 2;
                interactionAd = ad;
                // Registered before onAdLoaded, so events raised once the caller shows the ad
                // already reach listener. Each forwarder checks listener for null at the time of
                // the event.
                interactionAd.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public final void onAdClicked() {
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public final void onAdShow() {
                        if (listener != null) {
                            listener.onAdShown();
                        }
                    }

                    @Override
                    public final void onAdDismiss() {
                        if (listener != null) {
                            listener.onAdDismissed();
                        }
                    }

                });
                // 4: download-type ad
                if (interactionAd.getInteractionType() == 4) {
                    interactionAd.setDownloadListener(downloadListener);
                }
                final AdPayload data = new AdPayload();
                // Code 107 is the value InterstitialAdRender casts back to TTInteractionAd.
                data.code = 107;
                data.tag = codeId;
                data.payload = interactionAd;
                InteractionLoader.this.data = data;
                if (listener != null) {
                    listener.onAdLoaded(data);
                }
            }
        });
    }

    @Override
    public final void reset() {
        super.reset();
        interactionAd = null;
    }
}
