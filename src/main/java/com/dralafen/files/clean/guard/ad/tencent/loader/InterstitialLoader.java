/*
 * Requests one full-screen interstitial for a placement and reports the outcome through the base
 * handler. load needs a live activity, taken from the context or else from ActivityTracker;
 * without one it fails at once with code 1000000003. The SDK listener moves state from 1, a
 * request in flight, to 2 on receive or 3 on no ad. The code 204 payload it builds wraps the
 * UnifiedInterstitialAD, which InterstitialDisplay later shows. reset destroys the ad object.
 */
package com.dralafen.files.clean.guard.ad.tencent.loader;

import android.app.Activity;
import android.content.Context;

import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.dralafen.files.clean.guard.common.foreground.ActivityTracker;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public final class InterstitialLoader extends BaseLoader {
    private UnifiedInterstitialAD interstitialAd;

    public InterstitialLoader(Context context, String placementId, AdLayoutConfig config) {
        super(context, placementId, config);
    }

    @Override
    public final void load() {
        Activity activity = null;
        // A context that is not an activity, such as the application context, falls through to the
        // tracker lookup.
        if (context != null && context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity == null) {
            ActivityTracker tracker = ActivityTracker.getInstance();
            // The tracker's reference is read with get(), so both a missing reference and a
            // cleared one leave activity null.
            if (tracker.currentActivity != null) {
                activity = tracker.currentActivity.get();
            }
        }
        if (activity == null || activity.isFinishing()) {
            if (listener != null) {
                // This failure goes straight to the listener on the calling thread rather than
                // through postError, and state is left unchanged.
                listener.onAdFailed(placementId, 1000000003, null);
            }
            return;
        }

        state = 1;
        interstitialAd = new UnifiedInterstitialAD(activity, placementId, new UnifiedInterstitialADListener() {
            @Override
            public final void onADReceive() {
                // Only a request still in flight may report, so only the first outcome counts and
                // later callbacks are dropped.
                if (state != 1) {
                    return;
                }

                state = 2;
                AdPayload wrapper = new AdPayload();
                wrapper.code = 204;
                wrapper.tag = placementId;
                // The field is already assigned when the SDK calls back, because the constructor
                // returns before loadFullScreenAD starts the request.
                wrapper.payload = interstitialAd;//强转使用
                data = wrapper;
                postResult(wrapper);
            }

            @Override
            public final void onVideoCached() {
            }

            @Override
            public final void onNoAD(AdError e) {
                if (e != null) {
                    String msg = "onNoAD error code = " + e.getErrorCode() + ", error msg = " + e.getErrorMsg();
                }

                if (state != 1) {
                    return;
                }

                // When the SDK passes no AdError, the fixed code 1000000001 with a null message is
                // reported instead.
                state = 3;
                if (e != null) {
                    postError(new ErrorInfo(e.getErrorCode(), e.getErrorMsg()));
                } else {
                    postError(new ErrorInfo(1000000001, null));
                }
            }

            @Override
            public final void onADOpened() {
            }

            // Exposure, click and close events go straight to the listener, without the state
            // check or the handler.
            @Override
            public final void onADExposure() {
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
            public final void onADLeftApplication() {

            }

            @Override
            public final void onADClosed() {
                if (listener != null) {
                    listener.onAdDismissed();
                }
            }
        });
        // 设置视频播放策略
        VideoOption.Builder builder = new VideoOption.Builder();
        // These video options are set before loadFullScreenAD, which starts the request.
        builder.setAutoPlayPolicy(1)
                .setAutoPlayMuted(false);
        interstitialAd.setVideoOption(builder.build());
        interstitialAd.setVideoPlayPolicy(1);
        interstitialAd.loadFullScreenAD();
    }

    @Override
    public final void reset() {
        super.reset();
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
