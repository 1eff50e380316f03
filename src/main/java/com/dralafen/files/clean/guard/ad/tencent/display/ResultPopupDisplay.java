/*
 * Builds the result popup for self-rendered TX ads, filling the same four parts as the result card
 * (title, description, icon and large image) into the popup view.
 */
package com.dralafen.files.clean.guard.ad.tencent.display;

import android.content.Context;
import android.view.View;

import com.dralafen.files.clean.guard.common.view.ResultNativePopupAdView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

/**
 * Result popup: TX ads in a ResultNativePopupAdView.
 */
public final class ResultPopupDisplay extends TxCardDisplay<ResultNativePopupAdView> {
    @Override
    final ResultNativePopupAdView itemView(Context context) {
        return new ResultNativePopupAdView(context);
    }

    @Override
    final void bind(ResultNativePopupAdView v, NativeUnifiedADData ad, List<View> clickViews) {
        text(v.titleView, ad.getTitle(), clickViews);
        text(v.descView, ad.getDesc(), clickViews);
        image(v.iconView, ad.getIconUrl(), clickViews);
        image(v.imageView, ad.getImgUrl(), clickViews);
        // The clickable views end with the action button and background; the base class then
        // appends the NativeAdContainer before binding, so the container is registered too.
        clickViews.add(v.actionButton);
        clickViews.add(v.backgroundView);
    }
}
