/*
 * Loads one express ad, which the SDK renders into a View, and reports to the inherited listener.
 * Unlike in the other loaders, receiving the ad does not finish the load. onNativeExpressAdLoad
 * keeps the first ad, attaches interaction and download listeners, and then calls render(). Only
 * onRenderSuccess sets state to 2 and passes on an AdPayload with code 101, whose payload is the
 * rendered View. A render failure reports onAdFailed instead. reset destroys the ad before
 * dropping it.
 */
package com.dralafen.files.clean.guard.ad.oceanengine.express;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;

import java.util.List;

public final class NativeExpressAdLoader extends BaseAdLoader {

    TTNativeExpressAd expressAd;

    public NativeExpressAdLoader(Context context, String codeId, AdLayoutConfig config) {
        super(context, codeId, config);
    }

    @Override
    public final void load() {
        // 1: loading, 2: loaded, 3: failed
        state = 1;
        // The express view size comes from config.widthDp and config.heightDp, and the image size
        // comes from config.width and config.height.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(config.widthDp, config.heightDp)
                .setImageAcceptedSize(config.width, config.height)
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public final void onError(int code, String message) {
                new StringBuilder("onError, code = ").append(code).append(", msg = ").append(message);
                if (state != 1) return;
                state = 3;
                if (listener != null) listener.onAdFailed(codeId, code, message);
            }

            @Override
            public final void onNativeExpressAdLoad(List<TTNativeExpressAd> adList) {
                // State stays 1 through rendering. This guard, together with the ones in onError,
                // onRenderFail and onRenderSuccess, drops any result that arrives after the first
                // outcome.
                if (state != 1) return;
                if (adList == null || adList.size() == 0) {
                    state = 3;
                    // no ad returned
                    if (listener != null) listener.onAdFailed(codeId, 1000000001, null);
                    return;
                }

                // The listeners are set before render() is called at the end, because render
                // results arrive only through this interaction listener.
                expressAd = adList.get(0);
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public final void onAdClicked(View view, int type) {
                        if (listener != null) listener.onAdClicked();
                    }

                    @Override
                    public final void onAdShow(View view, int type) {
                        // The loading flag makes repeated show callbacks report onAdShown only
                        // once.
                        if (loading) return;
                        loading = true;
                        if (listener != null) listener.onAdShown();
                    }

                    @Override
                    public final void onRenderFail(View view, String message, int code) {
                        // A render failure counts as the load failing and passes on the SDK's code
                        // and message; for example, state moves from 1 to 3 and onAdFailed(codeId,
                        // code, message) fires.
                        if (state != 1) return;
                        state = 3;
                        if (listener != null) listener.onAdFailed(codeId, code, message);
                    }

                    @Override
                    public final void onRenderSuccess(View view, float width, float height) {
                        if (state != 1) return;

                        // the load only counts as done once the view has rendered
                        state = 2;
                        AdPayload ad = new AdPayload();
                        ad.code = 101;
                        ad.tag = codeId;
                        ad.payload = view;
                        data = ad;
                        if (listener != null) listener.onAdLoaded(ad);
                    }
                });
                // interaction type 4: app download
                if (expressAd.getInteractionType() == 4) {
                    expressAd.setDownloadListener(downloadListener);
                }
                expressAd.render();
            }
        });
    }

    @Override
    public final void reset() {
        super.reset();
        // destroy() releases the SDK ad before the reference is dropped. The null check covers a
        // reset before any ad has arrived.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
}
