/*
 * Builds the lock-screen card for self-rendered TX ads from the ad's title, description and icon.
 */
package com.dralafen.files.clean.guard.ad.tencent.display;

import android.content.Context;
import android.view.View;

import com.dralafen.files.clean.guard.common.view.CommonNativeAdView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

/**
 * Lock-screen card: TX ads in a CommonNativeAdView.
 */
public final class CommonCardDisplay extends TxCardDisplay<CommonNativeAdView> {
    @Override
    final CommonNativeAdView itemView(Context context) {
        return new CommonNativeAdView(context);
    }

    @Override
    final void bind(CommonNativeAdView v, NativeUnifiedADData ad, List<View> clickViews) {
        // Every filled view is clickable, as are the action button and the card background; the
        // base class then adds the container itself before binding the ad.
        text(v.titleView, ad.getTitle(), clickViews);
        text(v.descView, ad.getDesc(), clickViews);
        image(v.iconView, ad.getIconUrl(), clickViews);
        clickViews.add(v.actionButton);
        clickViews.add(v.backgroundView);
    }
}
