/*
 * Inflates the view_result_native_popup_ad layout into itself and caches eight child views under
 * the same ids, names and types as ResultNativeAdView, so the two expose identical public fields.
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

public final class ResultNativePopupAdView extends ConstraintLayout {

    public View backgroundView;
    public ImageView iconView;
    public ImageView imageView;
    public FrameLayout mediaContainer;
    public TextView titleView;
    public TextView descView;
    public Button actionButton;
    public ImageView logoView;

    public ResultNativePopupAdView(Context context) {
        this(context, null, 0);
    }

    /**
     * Only the Context constructor is public, so the view is built in code; a missing id in the
     * layout leaves the matching field null, since findViewById returns null then.
     */
    private ResultNativePopupAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_result_native_popup_ad, this, true);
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
