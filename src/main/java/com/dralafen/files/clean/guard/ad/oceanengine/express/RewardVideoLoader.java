/*
 * Loads one reward video for a code id, with the reward name and an amount of 10 in the slot, and
 * reports the result once to the inherited listener. State goes to 1 on load, then to 3 on an
 * error or a null ad, or to 2 on success. Callbacks that arrive when state is not 1 are ignored. A
 * loaded ad gets an interaction listener that forwards show, bar click and close. It is wrapped as
 * payload code 108 and kept in data for InterstitialAdRender to show.
 */
package com.dralafen.files.clean.guard.ad.oceanengine.express;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;

public final class RewardVideoLoader extends BaseAdLoader {

    /**
     * The loaded ad, kept until reset clears it.
     */
    TTRewardVideoAd rewardVideoAd;

    public RewardVideoLoader(Context context, String codeId, AdLayoutConfig config) {
        super(context, codeId, config);
    }

    @Override
    public final void load() {
        // 1: loading, 2: loaded, 3: error
        this.state = 1;
        //广告请求类型参数
        AdSlot adSlot = new AdSlot.Builder()
                //广告位ID 必填
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                //期望模板广告view的size,单位dp
                .setImageAcceptedSize(config.width, config.height)
                .setRewardName("金币")
                .setRewardAmount(10)
                .setOrientation(1)
                .build();
        //加载广告
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public final void onError(int code, String message) {
                new StringBuilder("onError, code = ").append(code).append(", msg = ").append(message);
                // Late errors after a result are ignored because state is no longer 1.
                if (state != 1) return;
                state = 3;
                if (listener != null) {
                    listener.onAdFailed(codeId, code, message);
                }
            }

            @Override
            public final void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                if (state != 1) return;
                // A null ad is reported as failure code 1000000001 with no message.
                if (ad == null) {
                    state = 3;
                    // empty result
                    if (listener != null) {
                        listener.onAdFailed(codeId, 1000000001, null);
                    }
                    return;
                }
                state = 2;
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public final void onAdShow() {
                        // loading is an inherited flag. The first onAdShow sets it, and later
                        // calls are dropped while it stays true. Nothing in this class clears it,
                        // so a second show is reported only if other code resets the flag.
                        if (loading) return;
                        loading = true;
                        if (listener != null) {
                            listener.onAdShown();
                        }
                    }

                    @Override
                    public final void onAdVideoBarClick() {
                        // A click on the video bar is reported to listener as an ordinary click.
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public final void onAdClose() {
                        if (listener != null) {
                            listener.onAdDismissed();
                        }
                    }

                    //视频播放完成回调
                    @Override
                    public final void onVideoComplete() {
                    }

                    // Video errors, reward verification and skips reach no listener; only show,
                    // bar click and close are forwarded.
                    @Override
                    public final void onVideoError() {
                    }

                    @Override
                    public final void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    }

                    @Override
                    public final void onSkippedVideo() {
                        //视频广告的跳过回调
                    }
                });
                // 4: download-type ad
                if (rewardVideoAd.getInteractionType() == 4) {
                    rewardVideoAd.setDownloadListener(downloadListener);
                }
                final AdPayload data = new AdPayload();
                // Code 108 is the value InterstitialAdRender casts back to TTRewardVideoAd.
                data.code = 108;
                data.tag = codeId;
                data.payload = rewardVideoAd;
                RewardVideoLoader.this.data = data;
                if (listener != null) {
                    listener.onAdLoaded(data);
                }
            }

            //视频广告缓存满，开发者可以调用“展示广告”接口
            @Override
            public final void onRewardVideoCached() {
            }
        });
    }

    @Override
    public final void reset() {
        super.reset();
        rewardVideoAd = null;
    }
}
