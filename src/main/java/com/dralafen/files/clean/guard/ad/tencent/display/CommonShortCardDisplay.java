/*
 * Builds the short card for self-rendered TX ads from the ad's title, description and icon.
 */
package com.dralafen.files.clean.guard.ad.tencent.display;

import android.content.Context;
import android.view.View;

import com.dralafen.files.clean.guard.common.view.ShortNativeAdView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

/**
 * Short card: TX ads in a ShortNativeAdView.
 */
public final class CommonShortCardDisplay extends TxCardDisplay<ShortNativeAdView> {
    @Override
    final ShortNativeAdView itemView(Context context) {
        return new ShortNativeAdView(context);
    }

    @Override
    final void bind(ShortNativeAdView v, NativeUnifiedADData ad, List<View> clickViews) {
        // No background view is registered here: the two texts, the icon and the action button are
        // the clickable views, with the container added by the base class.
        text(v.titleView, ad.getTitle(), clickViews);
        text(v.descView, ad.getDesc(), clickViews);
        image(v.iconView, ad.getIconUrl(), clickViews);
        clickViews.add(v.actionButton);
    }
}
