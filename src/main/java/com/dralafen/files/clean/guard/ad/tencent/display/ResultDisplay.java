/*
 * Builds the result card for self-rendered TX ads from the ad's title, description, icon and large
 * image.
 */
package com.dralafen.files.clean.guard.ad.tencent.display;

import android.content.Context;
import android.view.View;

import com.dralafen.files.clean.guard.common.view.ResultNativeAdView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

/**
 * Result card: TX ads in a ResultNativeAdView.
 */
public final class ResultDisplay extends TxCardDisplay<ResultNativeAdView> {
    @Override
    final ResultNativeAdView itemView(Context context) {
        return new ResultNativeAdView(context);
    }

    @Override
    final void bind(ResultNativeAdView v, NativeUnifiedADData ad, List<View> clickViews) {
        text(v.titleView, ad.getTitle(), clickViews);
        text(v.descView, ad.getDesc(), clickViews);
        // Two image loads: the icon from getIconUrl and the large picture from getImgUrl; each
        // view is clickable whether or not its URL is empty.
        image(v.iconView, ad.getIconUrl(), clickViews);
        image(v.imageView, ad.getImgUrl(), clickViews);
        clickViews.add(v.actionButton);
        clickViews.add(v.backgroundView);
    }
}
