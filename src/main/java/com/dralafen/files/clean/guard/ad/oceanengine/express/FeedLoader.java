/*
 * Requests one feed ad for a code id and reports the outcome once to the inherited listener. load
 * sets state to loading and sends an AdSlot sized by the layout config. The SDK callback then
 * moves state to loaded or error. On success the first ad is wrapped in an AdPayload with code 102
 * and stored as data; reset clears the held ad.
 */
package com.dralafen.files.clean.guard.ad.oceanengine.express;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;

import java.util.List;

/**
 * desc: 信息流
 */

public final class FeedLoader extends BaseAdLoader {

    /**
     * Holds the ad from the last successful load; it is null before that and after reset.
     */
    TTFeedAd feedAd;

    public FeedLoader(Context context, String codeId, AdLayoutConfig config) {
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
                .setAdCount(1)
                .setImageAcceptedSize(config.width, config.height)
                .build();
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public final void onError(int code, String message) {
                new StringBuilder("onError, code = ").append(code).append(", msg = ").append(message);
                // Only a callback that arrives while state is still 1 counts, so a second callback
                // after a result is dropped.
                if (state != 1) return;
                state = 3;
                if (listener != null) {
                    listener.onAdFailed(codeId, code, message);
                }
            }

            //请求广告成功时调用，返回广告列表数据
            @Override
            public final void onFeedAdLoad(List<TTFeedAd> ads) {
                if (state != 1) return;
                // A null or empty list counts as a failure, reported with code 1000000001 and no
                // message.
                if (ads == null || ads.isEmpty()) {
                    state = 3;
                    // empty result
                    if (listener != null) {
                        listener.onAdFailed(codeId, 1000000001, null);
                    }
                    return;
                }
                state = 2;
                // The slot asks for one ad, so only the first element is used.
                feedAd = ads.get(0);

                // 4: download-type ad
                if (feedAd.getInteractionType() == 4) {
                    feedAd.setDownloadListener(downloadListener);
                }

                final AdPayload data = new AdPayload();
                // Code 102 matches the type getAdLoader maps to this loader, and renderers choose
                // by this code.
                data.code = 102;
                data.tag = codeId;
                data.payload = feedAd;
                FeedLoader.this.data = data;
                if (listener != null) {
                    listener.onAdLoaded(data);
                }
            }
        });
    }

    @Override
    public final void reset() {
        super.reset();
        feedAd = null;
    }
}
