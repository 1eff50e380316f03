/*
 * Inflates the view_common_short_native_ad layout into itself and caches its icon, media
 * container, title, description and action button: the same fields as CommonNativeAdView without
 * the background view.
 */
package com.dralafen.files.clean.guard.common.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralafen.files.clean.guard.common.R;

public final class ShortNativeAdView extends ConstraintLayout {

    public ImageView iconView;
    public FrameLayout mediaContainer;
    public TextView titleView;
    public TextView descView;
    public Button actionButton;

    public ShortNativeAdView(Context context) {
        this(context, null, 0);
    }

    /**
     * Children are looked up only after inflate attaches them; a missing id leaves the matching
     * field null.
     */
    private ShortNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_common_short_native_ad, this, true);
        iconView = findViewById(R.id.native_ad_icon);
        mediaContainer = findViewById(R.id.native_ad_media);
        titleView = findViewById(R.id.native_ad_title);
        descView = findViewById(R.id.native_ad_desc);
        actionButton = findViewById(R.id.native_ad_action);
    }
}
