/*
 * Places a loaded splash ad's view into the given container, sized to match it in both directions.
 * Only code 104 is handled, and a null payload does nothing.
 */
package com.dralafen.files.clean.guard.ad.oceanengine.render;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dralafen.files.clean.guard.common.ad.display.AdViewBinder;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;

public final class SplashViewRender extends AdViewBinder {

    @Override
    public final void bind(AdPayload payload, RelativeLayout container) {
        if (payload == null) return;
        if (payload.code == 104) {
            TTSplashAd splashAd = (TTSplashAd) payload.payload;
            //获取SplashView
            View view = splashAd.getSplashView();
            // A View can have only one parent, so it is detached from any earlier parent first;
            // otherwise addView would throw IllegalStateException.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            container.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

}
