package com.dralafen.files.clean.guard.ad.oceanengine.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.dralafen.files.clean.guard.common.ad.display.AdViewCreator;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.dralafen.files.clean.guard.common.util.ImageLoader;
import com.dralafen.files.clean.guard.common.view.NativeAdItemView;

import java.util.ArrayList;
import java.util.List;

public final class AdViewRender extends AdViewCreator {

    @Override
    public final View createView(Context context, AdPayload payload) {
        // A code-101 payload already carries the finished View, which is handed back as is. Codes
        // 102 (TTFeedAd) and 105 (TTNativeAd) carry ad data, drawn into an item view. A null
        // payload or any other code gives null.
        if (payload == null) return null;
        if (payload.code == 101) {
            return (View) payload.payload;
        }
        if (payload.code == 102 || payload.code == 105) {
            TTNativeAd ad = (TTNativeAd) payload.payload;
            FrameLayout container = new FrameLayout(context);
            NativeAdItemView itemView = new NativeAdItemView(context);
            container.addView(itemView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            itemView.title.setText(ad.getTitle());
            itemView.desc.setText(ad.getDescription());
            TTImage icon = ad.getIcon();
            if (icon != null && !TextUtils.isEmpty(icon.getImageUrl())) {
                ImageLoader.loadImage(icon.getImageUrl(), itemView.icon);
            }
            List<View> views = new ArrayList<>();
            views.add(itemView.title);
            views.add(itemView.desc);
            views.add(itemView.bgView);
            views.add(container);
            ad.registerViewForInteraction(container, views, views, null);
            return container;
        }
        return null;
    }
}
