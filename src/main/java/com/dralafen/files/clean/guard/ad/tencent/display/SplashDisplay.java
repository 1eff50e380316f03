/*
 * Puts an already fetched splash ad into the given layout. Only code 203 payloads, which
 * SplashLoader builds after fetchAdOnly, are shown; a null payload or any other code is ignored.
 */
package com.dralafen.files.clean.guard.ad.tencent.display;

import android.widget.RelativeLayout;

import com.dralafen.files.clean.guard.common.ad.display.AdViewBinder;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.qq.e.ads.splash.SplashAD;

public final class SplashDisplay extends AdViewBinder {
    @Override
    public final void bind(AdPayload wrapper, RelativeLayout layout) {
        if (wrapper == null) {
            return;
        }
        if (wrapper.code == 203) {
            //开屏广告
            SplashAD splashAd = (SplashAD) wrapper.payload;
            //展示已加载的开屏广告
            splashAd.showAd(layout);
        }
    }
}
