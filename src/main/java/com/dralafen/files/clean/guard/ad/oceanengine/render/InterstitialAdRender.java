/*
 * Shows a loaded full-screen ad over an activity by casting the payload to the SDK type its code
 * names: 103 full-screen video, 106 express interaction, 107 interaction and 108 reward video. It
 * returns true once show has been called. It returns false for a null payload, a null or finishing
 * activity, or any other code.
 */
package com.dralafen.files.clean.guard.ad.oceanengine.render;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dralafen.files.clean.guard.common.ad.display.AdShower;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;

public final class InterstitialAdRender extends AdShower {

    @Override
    public final boolean show(Activity activity, AdPayload payload) {
        if (payload == null) return false;
        if (activity == null || activity.isFinishing()) return false;
        if (payload.code == 103) {
            ((TTFullScreenVideoAd) payload.payload).showFullScreenVideoAd(activity);
            return true;
        } else if (payload.code == 106) {
            ((TTNativeExpressAd) payload.payload).showInteractionExpressAd(activity);
            return true;
        } else if (payload.code == 107) {
            ((TTInteractionAd) payload.payload).showInteractionAd(activity);
            return true;
        } else if (payload.code == 108) {
            ((TTRewardVideoAd) payload.payload).showRewardVideoAd(activity);
            return true;
        }
        return false;
    }
}
