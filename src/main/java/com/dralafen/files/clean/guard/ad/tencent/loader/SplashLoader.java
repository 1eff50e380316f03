/*
 * Fetches a splash ad without showing it, so SplashDisplay can show it later in a layout. load
 * requires the context to be an Activity and otherwise fails at once with code 1000000003. Unlike
 * the other loaders, its load and error callbacks call the listener directly instead of posting
 * through the handler. The shared state field still lets only the first outcome count. The code
 * 203 payload wraps the SplashAD itself.
 */
package com.dralafen.files.clean.guard.ad.tencent.loader;

import android.app.Activity;
import android.content.Context;

import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public final class SplashLoader extends BaseLoader {
    private SplashAD splashAd;

    public SplashLoader(Context context, String placementId, AdLayoutConfig config) {
        super(context, placementId, config);
    }

    @Override
    public final void load() {
        // instanceof is false for null, so a context already dropped by reset also fails here.
        if (!(context instanceof Activity)) {
            if (listener != null) {
                listener.onAdFailed(placementId, 1000000003, null);
            }
            return;
        }

        state = 1;
        splashAd = new SplashAD((Activity) context, placementId, new SplashADListener() {
            @Override
            public final void onADDismissed() {
                if (listener != null) {
                    listener.onAdDismissed();
                }
            }

            @Override
            public final void onNoAD(AdError e) {
                if (e != null) {
                    String msg = "onNoAD error code = " + e.getErrorCode() + ", error msg = " + e.getErrorMsg();
                }

                if (state != 1) {
                    return;
                }
                // Errors skip postError and reach the listener on the thread the SDK calls back
                // on.
                state = 3;
                if (listener != null) {
                    if (e != null) {
                        listener.onAdFailed(placementId, e.getErrorCode(), e.getErrorMsg());
                    } else {
                        listener.onAdFailed(placementId, 1000000001, null);
                    }
                }
            }

            @Override
            public final void onADLoaded(long expireTime) {
                if (state != 1) {
                    return;
                }

                state = 2;
                AdPayload wrapper = new AdPayload();//强转使用
                wrapper.code = 203;
                wrapper.tag = placementId;
                wrapper.payload = splashAd;
                data = wrapper;
                // The listener is called directly here, so no deliverResult step runs before it.
                if (listener != null) {
                    listener.onAdLoaded(wrapper);
                }
            }

            @Override
            public final void onADPresent() {
                // The loading flag records that presentation was already reported, so onAdShown
                // fires only once.
                if (loading) {
                    //曝光只回调一次
                    return;
                }
                loading = true;
                if (listener != null) {
                    listener.onAdShown();
                }
            }

            @Override
            public final void onADClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public final void onADTick(long l) {

            }

            @Override
            public final void onADExposure() {

            }
        }, 0);
        //只加载广告，展示时再调用 showAd
        splashAd.fetchAdOnly();
    }

    @Override
    public final void reset() {
        // Only the splash ad reference is dropped here; super.reset has already cleared pending
        // handler messages and the context.
        super.reset();
        splashAd = null;
    }
}
