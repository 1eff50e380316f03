/*
 * Requests one native ad with an image size of config.width by config.height and reports the
 * outcome to the inherited listener. Unlike the other loaders, it sets no interaction listener, so
 * only load success or failure is reported here. On success the first list item becomes nativeAd
 * and is wrapped in an AdPayload with code 105, which is stored in data.
 */
package com.dralafen.files.clean.guard.ad.oceanengine.express;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;

import java.util.List;

public final class NativeAdLoader extends BaseAdLoader {

    TTNativeAd nativeAd;

    public NativeAdLoader(Context context, String codeId, AdLayoutConfig config) {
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
                .setImageAcceptedSize(config.width, config.height)
                .setNativeAdType(2)
                .build();
        adNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public final void onError(int code, String message) {
                new StringBuilder("onError, code = ").append(code).append(", msg = ").append(message);
                // An error counts only while state is still 1, so a late error after a successful
                // load is ignored.
                if (state != 1) return;
                state = 3;
                if (listener != null) listener.onAdFailed(codeId, code, message);
            }

            @Override
            public final void onNativeAdLoad(List<TTNativeAd> adList) {
                if (state != 1) return;
                // A null or empty list fails with the local code 1000000001. setAdCount(1) asks
                // for one ad, and if more arrive, only index 0 is kept.
                if (adList == null || adList.isEmpty()) {
                    state = 3;
                    // no ad returned
                    if (listener != null) listener.onAdFailed(codeId, 1000000001, null);
                    return;
                }

                state = 2;
                nativeAd = adList.get(0);
                // interaction type 4: app download
                if (nativeAd.getInteractionType() == 4) {
                    nativeAd.setDownloadListener(downloadListener);
                }

                AdPayload ad = new AdPayload();
                ad.code = 105;
                ad.tag = codeId;
                ad.payload = nativeAd;
                data = ad;
                if (listener != null) listener.onAdLoaded(ad);
            }
        });
    }

    @Override
    public final void reset() {
        super.reset();
        nativeAd = null;
    }
}
