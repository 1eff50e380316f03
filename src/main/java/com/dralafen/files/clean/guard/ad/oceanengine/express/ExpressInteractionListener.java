/*
 * Passes one express ad's SDK callbacks to the owning ExpressAdLoader's listener, reading and
 * writing the loader's state, loading flag, data and held ad directly. The render callbacks finish
 * the load that the loader started. Success publishes a payload that wraps the ad, and failure
 * reports the SDK's error code and message.
 */
package com.dralafen.files.clean.guard.ad.oceanengine.express;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;

final class ExpressInteractionListener implements TTNativeExpressAd.AdInteractionListener {

    final ExpressAdLoader adLoader;

    ExpressInteractionListener(ExpressAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public final void onAdDismiss() {
        if (adLoader.listener != null) {
            adLoader.listener.onAdDismissed();
        }
    }

    @Override
    public final void onAdClicked(View view, int adType) {
        if (adLoader.listener != null) {
            adLoader.listener.onAdClicked();
        }
    }

    @Override
    public final void onAdShow(View view, int adType) {
        // The loader's loading flag works as a latch: only the first show callback made while it
        // is false reaches onAdShown.
        if (adLoader.loading) {
            return;
        }
        adLoader.loading = true;
        if (adLoader.listener != null) {
            adLoader.listener.onAdShown();
        }
    }

    @Override
    public final void onRenderFail(View view, String msg, int errCode) {
        // A render result that arrives after the load has already ended is ignored.
        if (adLoader.state != 1) {
            return;
        }
        adLoader.state = 3;
        if (adLoader.listener != null) {
            adLoader.listener.onAdFailed(adLoader.codeId, errCode, msg);
        }
    }

    @Override
    public final void onRenderSuccess(View view, float width, float height) {
        if (adLoader.state != 1) {
            return;
        }
        adLoader.state = 2;
        // The payload carries code 106, the code id as its tag and the ad object. It is stored as
        // the loader's data before the listener is told.
        AdPayload payload = new AdPayload();
        payload.code = 106;
        payload.tag = adLoader.codeId;
        payload.payload = adLoader.expressAd;
        adLoader.data = payload;
        if (adLoader.listener != null) {
            adLoader.listener.onAdLoaded(payload);
        }
    }
}
