/*
 * Inflates the view_result2_native_ad layout into itself and keeps references to its background,
 * image, media container, description and action button; unlike the other ad views it has no title
 * or icon field.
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

public final class Result2NativeAdView extends ConstraintLayout {

    public View backgroundView;
    public ImageView imageView;
    public FrameLayout mediaContainer;
    public TextView descView;
    public Button actionButton;

    public Result2NativeAdView(Context context) {
        this(context, null, 0);
    }

    /**
     * Inflating with attachToRoot true makes the children part of this layout, so the lookups
     * below search this view's own tree.
     */
    private Result2NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_result2_native_ad, this, true);
        backgroundView = findViewById(R.id.native_ad_bg_view);
        imageView = findViewById(R.id.native_ad_image);
        mediaContainer = findViewById(R.id.native_ad_media);
        descView = findViewById(R.id.native_ad_desc);
        actionButton = findViewById(R.id.native_ad_action);
    }
}
