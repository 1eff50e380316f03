/*
 * Shows a loaded interstitial full screen on the given activity, but only for payloads with code
 * 204, which InterstitialLoader sets. A null payload, a missing or finishing activity, or any
 * other code returns false and shows nothing.
 */
package com.dralafen.files.clean.guard.ad.tencent.display;

import android.app.Activity;

import com.dralafen.files.clean.guard.common.ad.display.AdShower;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public final class InterstitialDisplay extends AdShower {
    @Override
    public final boolean show(Activity activity, AdPayload wrapper) {
        boolean result = false;
        if (wrapper == null) {
            return false;
        }

        if (activity == null || activity.isFinishing()) {
            //页面已经关闭，不展示广告
            return false;
        }

        int code = wrapper.code;
        // The cast below is only safe for code 204, whose payload InterstitialLoader fills with
        // its UnifiedInterstitialAD.
        if (code == 204) {
            //插屏
            UnifiedInterstitialAD interstitialAd = (UnifiedInterstitialAD) wrapper.payload;
            interstitialAd.showFullScreenAD(activity);
            result = true;
        }
        return result;
    }
}
