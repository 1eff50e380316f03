/*
 * Inflates the view_result_native_ad layout into this ConstraintLayout and caches eight child
 * views, from background and icon to logo, as public fields that callers bind ad content into.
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

public final class ResultNativeAdView extends ConstraintLayout {

    public View backgroundView;
    public ImageView iconView;
    public ImageView imageView;
    public FrameLayout mediaContainer;
    public TextView titleView;
    public TextView descView;
    public Button actionButton;
    public ImageView logoView;

    public ResultNativeAdView(Context context) {
        this(context, null, 0);
    }

    /**
     * Apart from the Context entry point the constructor is private, so this view is created in
     * code rather than from XML; lookups run after inflate because the children exist only from
     * then on.
     */
    private ResultNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_result_native_ad, this, true);
        backgroundView = findViewById(R.id.native_ad_bg_view);
        iconView = findViewById(R.id.native_ad_icon);
        imageView = findViewById(R.id.native_ad_image);
        mediaContainer = findViewById(R.id.native_ad_media);
        titleView = findViewById(R.id.native_ad_title);
        descView = findViewById(R.id.native_ad_desc);
        actionButton = findViewById(R.id.native_ad_action);
        logoView = findViewById(R.id.native_ad_logo);
    }
}
