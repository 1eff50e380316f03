/*
 * Records analytics for the home float ad. Each loaded payload is stored in the shared holder, and
 * on show or click an event is sent with the payload's code as ad_type. A show is also reported to
 * LifecycleStats. While no payload has been stored, show and click send nothing.
 */
package com.dralafen.files.clean.guard.ad.homefloat;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.common.ad.AdListenerAdapter;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.dralafen.files.clean.guard.analytics.LifecycleStats;
import com.dralafen.files.clean.guard.util.EventTracker;

import java.util.HashMap;
import java.util.Map;

public final class HomeFloatAdListener extends AdListenerAdapter {
    final HomeFloatAdHolder holder;

    @Override
    public final void onAdLoaded(AdPayload o) {
        this.holder.adModel = o;
    }

    @Override
    public final void onAdShown() {
        if (this.holder.adModel != null) {
            Map<String, String> map = new HashMap<>();
            // ad_type carries the numeric payload code as a string.
            map.put("ad_type", String.valueOf(this.holder.adModel.code));
            EventTracker.track(CleanApp.getInstance(), "ad_home_float_show", map);
            LifecycleStats.getInstance().reportShowAd();
        }
    }

    @Override
    public final void onAdClicked() {
        if (this.holder.adModel != null) {
            Map<String, String> map = new HashMap<>();
            map.put("ad_type", String.valueOf(this.holder.adModel.code));
            EventTracker.track(CleanApp.getInstance(), "ad_home_float_click", map);
        }
    }

    /**
     * Failures and dismissals send no event and leave the holder unchanged.
     */
    @Override
    public final void onAdFailed(String codeId, int code, String message) {
    }

    @Override
    public final void onAdDismissed() {
    }

    public HomeFloatAdListener(HomeFloatAdHolder holder) {
        this.holder = holder;
    }
}
