/*
 * Builds the native interstitial overlay for self-rendered TX ads from the ad's title, description
 * and icon.
 */
package com.dralafen.files.clean.guard.ad.tencent.display;

import android.content.Context;
import android.view.View;

import com.dralafen.files.clean.guard.common.view.NativeAdOverlayView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

/**
 * Native interstitial: TX ads in a NativeAdOverlayView.
 */
public final class NativeInterstitialDisplay extends TxCardDisplay<NativeAdOverlayView> {
    @Override
    final NativeAdOverlayView itemView(Context context) {
        return new NativeAdOverlayView(context);
    }

    @Override
    final void bind(NativeAdOverlayView v, NativeUnifiedADData ad, List<View> clickViews) {
        text(v.title, ad.getTitle(), clickViews);
        text(v.desc, ad.getDesc(), clickViews);
        // The icon view is clickable even when the icon URL is empty and nothing loads; the action
        // button and bgView join it, and the base class adds the container last.
        image(v.icon, ad.getIconUrl(), clickViews);
        clickViews.add(v.actionButton);
        clickViews.add(v.bgView);
    }
}
