/*
 * Loads one template-rendered native ad, sized from the layout config, and hands it to the
 * listener as a NativeExpressADView. load builds a NativeExpressAD whose listener moves state
 * through 1, 2 or 3 as the other loaders do. It posts a code 201 payload through the base handler.
 * Before the listener sees it, deliverResult runs on the main thread, sets a media listener for
 * ads of pattern type 2 and calls render on the view. reset destroys the view and drops the ad
 * object.
 */
package com.dralafen.files.clean.guard.ad.tencent.loader;

import android.content.Context;

import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

public final class NativeExpressLoader extends BaseLoader {
    private NativeExpressAD expressAd;
    private NativeExpressADView expressView;

    public NativeExpressLoader(Context context, String placementId, AdLayoutConfig config) {
        super(context, placementId, config);
    }

    @Override
    public final void load() {
        state = 1;
        // The config's width and height in dp are cut to whole numbers; for example, 320.7 by
        // 250.9 becomes an ADSize of 320 by 250.
        ADSize size = new ADSize((int) config.widthDp, (int)config.heightDp); // 广告大小
        expressAd = new NativeExpressAD(context, size, placementId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public final void onADLoaded(List<NativeExpressADView> list) {
                if (state != 1) {
                    return;
                }

                // A null or empty list counts as a failure with code 1000000001, since there is no
                // view to wrap, and state 3 stops any later callback.
                if (list == null || list.size() == 0) {
                    state = 3;
                    postError(new ErrorInfo(1000000001, null));
                    return;
                }

                state = 2;
                //加载成功
                expressView = list.get(0);
                AdPayload wrapper = new AdPayload();
                wrapper.code = 201;
                wrapper.tag = placementId;
                wrapper.payload = expressView;//强转使用
                data = wrapper;
                postResult(wrapper);
            }

            @Override
            public final void onADExposure(NativeExpressADView ad) {
                // The inherited loading flag marks that exposure was already seen: the first
                // exposure sets it and reports onAdShown, and later exposures return early.
                if (loading) {
                    //只关注首次曝光
                    return;
                }
                loading = true;
                if (listener != null) {
                    listener.onAdShown();
                }
            }

            @Override
            public final void onADCloseOverlay(NativeExpressADView ad) {
            }

            @Override
            public final void onNoAD(AdError e) {
                if (e != null) {
                    String msg = "onNoAD error code = " + e.getErrorCode() + ", error msg = " + e.getErrorMsg();
                }

                // Same guard as in onADLoaded: an error that arrives after a result or an earlier
                // error is ignored.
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

            @Override
            public final void onADClosed(NativeExpressADView ad) {
                if (listener != null) {
                    listener.onAdDismissed();
                }
            }

            @Override
            public final void onADLeftApplication(NativeExpressADView ad) {

            }

            @Override
            public final void onADOpenOverlay(NativeExpressADView ad) {

            }

            @Override
            public final void onRenderFail(NativeExpressADView ad) {

            }

            @Override
            public final void onRenderSuccess(NativeExpressADView ad) {

            }

            @Override
            public final void onADClicked(NativeExpressADView ad) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
        // 设置视频播放策略
        VideoOption.Builder builder = new VideoOption.Builder();
        // The video options must be set on expressAd before loadAD starts the request.
        builder.setAutoPlayPolicy(0)
                .setAutoPlayMuted(true);
        expressAd.setVideoOption(builder.build());
        // loadAD(1) asks for a single ad, the one onADLoaded takes as the first item.
        expressAd.setVideoPlayPolicy(1);
        //加载的数量
        expressAd.loadAD(1);
    }

    /**
     * Runs on the main thread through handleMessage. Only when the bound data reports pattern type
     * 2 is a media listener set, and all of its callbacks do nothing. render is called before the
     * payload is passed on, so the listener receives a view whose rendering has already started.
     */
    @Override
    protected final void deliverResult(AdPayload wrapper) {
        NativeExpressADView view = (NativeExpressADView) wrapper.payload;
        if (view.getBoundData().getAdPatternType() == 2) {
            view.setMediaListener(new NativeExpressMediaListener() {
                @Override
                public final void onVideoInit(NativeExpressADView nativeExpressADView) {
                }

                @Override
                public final void onVideoLoading(NativeExpressADView nativeExpressADView) {
                }

                @Override
                public final void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
                }

                @Override
                public final void onVideoStart(NativeExpressADView nativeExpressADView) {
                }

                @Override
                public final void onVideoPause(NativeExpressADView nativeExpressADView) {
                }

                @Override
                public final void onVideoComplete(NativeExpressADView nativeExpressADView) {
                }

                @Override
                public final void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
                }

                @Override
                public final void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
                }

                @Override
                public final void onVideoPageClose(NativeExpressADView nativeExpressADView) {
                }

                @Override
                public final void onVideoCached(NativeExpressADView nativeExpressADView) {
                }
            });
        }
        //开始渲染
        view.render();
        super.deliverResult(wrapper);
    }

    @Override
    public final void reset() {
        // super.reset runs first, so pending results are cleared before the view they point to is
        // destroyed.
        super.reset();
        if (expressView != null) {
            expressView.destroy();
            expressView = null;
        }
        expressAd = null;
    }
}
