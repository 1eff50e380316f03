/*
 * Loads one self-rendered native ad as NativeUnifiedADData, for NativeDisplay to draw. The load
 * listener follows the shared state rule (1 in flight, 2 loaded, 3 failed) and posts a code 202
 * payload through the base handler. deliverResult then sets an event listener on the main thread,
 * so that exposure, click and error events reach the loader's listener. reset destroys the ad
 * data.
 */
package com.dralafen.files.clean.guard.ad.tencent.loader;

import android.content.Context;

import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public final class NativeLoader extends BaseLoader {
    private NativeUnifiedAD nativeAd;
    private NativeUnifiedADData adData;

    public NativeLoader(Context context, String placementId, AdLayoutConfig config) {
        super(context, placementId, config);
    }

    @Override
    public final void load() {
        state = 1;
        nativeAd = new NativeUnifiedAD(context, placementId, new NativeADUnifiedListener() {
            @Override
            public final void onADLoaded(List<NativeUnifiedADData> list) {
                if (state != 1) {
                    return;
                }

                // A null or empty list is reported as failure 1000000001 and moves state to 3, so
                // later callbacks are ignored.
                if (list == null || list.size() == 0) {
                    state = 3;
                    postError(new ErrorInfo(1000000001, null));
                    return;
                }

                state = 2;
                // Kept in a field so reset can destroy it; the rest of the list is not used.
                adData = list.get(0);
                //加载成功
                AdPayload wrapper = new AdPayload();
                wrapper.code = 202;
                wrapper.tag = placementId;
                wrapper.payload = adData;//强转使用
                data = wrapper;
                postResult(wrapper);
            }

            @Override
            public final void onNoAD(AdError e) {
                if (e != null) {
                    String msg = "onNoAD error code = " + e.getErrorCode() + ", error msg = " + e.getErrorMsg();
                }

                if (state != 1) {
                    return;
                }

                state = 3;
                if (e != null) {
                    postError(new ErrorInfo(e.getErrorCode(), e.getErrorMsg()));
                } else {
                    postError(new ErrorInfo(1000000001, null));
                }
            }
        });
        // 视频页面视频播放策略
        nativeAd.setVideoPlayPolicy(1);
        nativeAd.setVideoADContainerRender(1);
        //加载广告，这里传入的是广告请求的数量
        nativeAd.loadData(1);
    }

    /**
     * Sets the event listener before the payload is passed on, so it is in place before the
     * listener gets the data to bind. An ad error raised after loading is reported through
     * onAdFailed with code 1000000001, even though state is already 2.
     */
    @Override
    protected final void deliverResult(AdPayload wrapper) {
        ((NativeUnifiedADData) wrapper.payload).setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public final void onADExposed() {
                if (listener != null) {
                    listener.onAdShown();
                }
            }

            @Override
            public final void onADStatusChanged() {
            }

            @Override
            public final void onADClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public final void onADError(AdError e) {
                if (listener != null) {
                    listener.onAdFailed(placementId, 1000000001, null);
                }
            }
        });
        super.deliverResult(wrapper);
    }

    @Override
    public final void reset() {
        // super.reset clears pending messages first; the data is then destroyed and the SDK object
        // dropped, so the next load builds new ones.
        super.reset();
        if (adData != null) {
            adData.destroy();
            adData = null;
        }
        nativeAd = null;
    }
}
