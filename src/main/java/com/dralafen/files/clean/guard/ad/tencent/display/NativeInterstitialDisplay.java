package com.dralafen.files.clean.guard.ad.tencent.display;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.dralafen.files.clean.guard.common.ad.display.AdViewCreator;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.dralafen.files.clean.guard.common.util.ImageLoader;
import com.dralafen.files.clean.guard.common.view.NativeAdOverlayView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Native interstitial: TX ads in a NativeAdOverlayView.
 * Code 202 is drawn into that view inside a NativeAdContainer; 201 is the SDK's template view,
 * returned as is. Any other code gives null.
 */
public final class NativeInterstitialDisplay extends AdViewCreator {
    @Override
    public final View createView(Context context, AdPayload wrapper) {
        if (wrapper == null) {
            return null;
        }
        if (wrapper.code == 201) {
            return (NativeExpressADView) wrapper.payload;
        }
        if (wrapper.code != 202) {
            return null;
        }
        NativeAdContainer container = new NativeAdContainer(context);
        NativeAdOverlayView itemView = new NativeAdOverlayView(context);
        container.addView(itemView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        NativeUnifiedADData ad = (NativeUnifiedADData) wrapper.payload;
        if (ad != null) {
            itemView.title.setText(ad.getTitle());
            itemView.desc.setText(ad.getDesc());
            if (!TextUtils.isEmpty(ad.getIconUrl())) {
                ImageLoader.loadImage(ad.getIconUrl(), itemView.icon);
            }
            List<View> views = new ArrayList<>();
            views.add(itemView.title);
            views.add(itemView.desc);
            views.add(itemView.icon);
            views.add(itemView.actionButton);
            views.add(itemView.bgView);
            views.add(container);
            ad.bindAdToView(context, container, null, views);
        }
        return container;
    }
}
