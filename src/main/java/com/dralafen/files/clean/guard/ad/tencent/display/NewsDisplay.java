/*
 * Builds the news-list row for self-rendered TX ads from the ad's title and description only.
 */
package com.dralafen.files.clean.guard.ad.tencent.display;

import android.content.Context;
import android.view.View;

import com.dralafen.files.clean.guard.common.view.NewsNativeAdView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

/**
 * News row: TX ads in a NewsNativeAdView.
 */
public final class NewsDisplay extends TxCardDisplay<NewsNativeAdView> {
    @Override
    final NewsNativeAdView itemView(Context context) {
        return new NewsNativeAdView(context);
    }

    @Override
    final void bind(NewsNativeAdView v, NativeUnifiedADData ad, List<View> clickViews) {
        text(v.titleView, ad.getTitle(), clickViews);
        text(v.descView, ad.getDesc(), clickViews);
        // No icon or image URL is loaded here; mediaView is only registered as clickable, next to
        // the two texts and the container the base class adds.
        clickViews.add(v.mediaView);
    }
}
