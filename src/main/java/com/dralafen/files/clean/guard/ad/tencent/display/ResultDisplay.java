package com.dralafen.files.clean.guard.ad.tencent.display;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.dralafen.files.clean.guard.common.ad.display.AdViewCreator;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.dralafen.files.clean.guard.common.util.ImageLoader;
import com.dralafen.files.clean.guard.common.view.ResultNativeAdView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Result card: TX ads in a ResultNativeAdView.
 * Code 202 is drawn into that view inside a NativeAdContainer; 201 is the SDK's template view,
 * returned as is. Any other code gives null.
 */
public final class ResultDisplay extends AdViewCreator {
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
        ResultNativeAdView itemView = new ResultNativeAdView(context);
        container.addView(itemView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        NativeUnifiedADData ad = (NativeUnifiedADData) wrapper.payload;
        if (ad != null) {
            itemView.titleView.setText(ad.getTitle());
            itemView.descView.setText(ad.getDesc());
            if (!TextUtils.isEmpty(ad.getIconUrl())) {
                ImageLoader.loadImage(ad.getIconUrl(), itemView.iconView);
            }
            if (!TextUtils.isEmpty(ad.getImgUrl())) {
                ImageLoader.loadImage(ad.getImgUrl(), itemView.imageView);
            }
            List<View> views = new ArrayList<>();
            views.add(itemView.titleView);
            views.add(itemView.descView);
            views.add(itemView.iconView);
            views.add(itemView.imageView);
            views.add(itemView.actionButton);
            views.add(itemView.backgroundView);
            views.add(container);
            ad.bindAdToView(context, container, null, views);
        }
        return container;
    }
}
