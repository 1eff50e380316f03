package com.dralafen.files.clean.guard.ad.tencent.display;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralafen.files.clean.guard.common.ad.display.AdViewCreator;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.dralafen.files.clean.guard.common.util.ImageLoader;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * TX ads in one of the app's native ad views: code 202 is drawn into the view that itemView()
 * makes, inside a NativeAdContainer; 201 is the SDK's template view, returned as is. Any other
 * code gives null.
 */
abstract class TxCardDisplay<V extends View> extends AdViewCreator {

    abstract V itemView(Context context);

    /** Fills the item view from the ad and adds its clickable views to clickViews. */
    abstract void bind(V itemView, NativeUnifiedADData ad, List<View> clickViews);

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
        V itemView = itemView(context);
        container.addView(itemView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        NativeUnifiedADData ad = (NativeUnifiedADData) wrapper.payload;
        if (ad != null) {
            List<View> views = new ArrayList<>();
            bind(itemView, ad, views);
            views.add(container);
            ad.bindAdToView(context, container, null, views);
        }
        return container;
    }

    static void text(TextView view, String text, List<View> clickViews) {
        view.setText(text);
        clickViews.add(view);
    }

    static void image(ImageView view, String url, List<View> clickViews) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadImage(url, view);
        }
        clickViews.add(view);
    }
}
