/*
 * Inflates the view_news_native_ad layout into itself and exposes its media card, title and
 * description as public fields for callers to fill.
 */
package com.dralafen.files.clean.guard.common.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.dralafen.files.clean.guard.common.R;

public final class NewsNativeAdView extends ConstraintLayout {

    public CardView mediaView;
    public TextView titleView;
    public TextView descView;

    public NewsNativeAdView(Context context) {
        this(context, null, 0);
    }

    private NewsNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_news_native_ad, this, true);
        // Media is typed as a CardView here rather than a FrameLayout, so the view under this id
        // in the layout has to be a CardView.
        mediaView = findViewById(R.id.native_ad_media);
        titleView = findViewById(R.id.native_ad_title);
        descView = findViewById(R.id.native_ad_desc);
    }
}
