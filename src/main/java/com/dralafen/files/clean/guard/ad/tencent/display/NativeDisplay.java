/*
 * Turns a loaded native payload into a view the caller can add to its layout. Code 202 payloads
 * hold NativeUnifiedADData, which is drawn into a NativeAdItemView inside a NativeAdContainer and
 * then bound, so the SDK can track the ad. Code 201 payloads already are NativeExpressADView
 * instances and are returned as they are. A null payload or any other code yields null.
 */
package com.dralafen.files.clean.guard.ad.tencent.display;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.dralafen.files.clean.guard.common.ad.display.AdViewCreator;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.dralafen.files.clean.guard.common.util.ImageLoader;
import com.dralafen.files.clean.guard.common.view.NativeAdItemView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public final class NativeDisplay extends AdViewCreator {
    @Override
    public final View createView(Context context, AdPayload wrapper) {
        if (wrapper == null) {
            return null;
        }
        View view = null;
        int code = wrapper.code;
        if (code == 202) {
            //自渲染
            NativeAdContainer container = new NativeAdContainer(context);
            NativeAdItemView itemView = new NativeAdItemView(context);
            self(container, itemView, (NativeUnifiedADData) wrapper.payload, context);
            view = container;
        } else if (code == 201) {
            //模板
            view = (NativeExpressADView) wrapper.payload;
        }
        return view;
    }

    /**
     * Adds the item view at full width and content height, then fills its title, description and
     * icon from the ad data. It then hands the container and its child views to bindAdToView. With
     * null ad data, the container is returned holding an empty item view.
     */
    private void self(NativeAdContainer container, NativeAdItemView itemView, NativeUnifiedADData ad, Context context) {
        container.addView(itemView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        if (ad != null) {
            itemView.title.setText(ad.getTitle());
            itemView.desc.setText(ad.getDesc());
            String iconUrl = ad.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                // 使用广告的 iconUrl 值填充 ImageView
                ImageLoader.loadImage(iconUrl, itemView.icon);
            }

            // These views go to bindAdToView as the click targets; the container itself is listed
            // alongside the title, description and background.
            List<View> views = new ArrayList<>();
            views.add(itemView.title);
            views.add(itemView.desc);
            views.add(itemView.bgView);
            views.add(container);
            ad.bindAdToView(context, container, null, views);
        }
    }
}
