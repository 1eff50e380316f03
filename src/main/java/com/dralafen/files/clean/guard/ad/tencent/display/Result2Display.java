/*
 * Builds the second result card for self-rendered TX ads from the ad's description and large
 * image, with no title.
 */
package com.dralafen.files.clean.guard.ad.tencent.display;

import android.content.Context;
import android.view.View;

import com.dralafen.files.clean.guard.common.view.Result2NativeAdView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

/**
 * Second result card: TX ads in a Result2NativeAdView.
 */
public final class Result2Display extends TxCardDisplay<Result2NativeAdView> {
    @Override
    final Result2NativeAdView itemView(Context context) {
        return new Result2NativeAdView(context);
    }

    @Override
    final void bind(Result2NativeAdView v, NativeUnifiedADData ad, List<View> clickViews) {
        text(v.descView, ad.getDesc(), clickViews);
        // Uses getImgUrl, the ad's image rather than its icon; an empty URL leaves the view
        // unloaded but still clickable, as are the action button and background.
        image(v.imageView, ad.getImgUrl(), clickViews);
        clickViews.add(v.actionButton);
        clickViews.add(v.backgroundView);
    }
}
