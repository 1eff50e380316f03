/*
 * Inflates the view_common_native_ad layout into itself and keeps references to its icon, media
 * container, title, description, action button and background, so callers can fill them directly.
 */
package com.dralafen.files.clean.guard.common.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralafen.files.clean.guard.common.R;

public final class CommonNativeAdView extends ConstraintLayout {

    public ImageView iconView;
    public FrameLayout mediaContainer;
    public TextView titleView;
    public TextView descView;
    public Button actionButton;
    public View backgroundView;

    public CommonNativeAdView(Context context) {
        this(context, null, 0);
    }

    /**
     * Only the Context constructor is public, so the view is built in code; each field holds
     * whatever findViewById returns for its id in the inflated layout.
     */
    private CommonNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_common_native_ad, this, true);
        iconView = findViewById(R.id.native_ad_icon);
        mediaContainer = findViewById(R.id.native_ad_media);
        titleView = findViewById(R.id.native_ad_title);
        descView = findViewById(R.id.native_ad_desc);
        actionButton = findViewById(R.id.native_ad_action);
        backgroundView = findViewById(R.id.native_ad_bg_view);
    }
}
