/*
 * Builds a native-ad overlay by inflating a layout into this RelativeLayout and exposing its
 * background, media container, icon, title, description, action button and logo as public fields.
 * It also starts the action button's pulse once, at construction.
 */
package com.dralafen.files.clean.guard.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralafen.files.clean.guard.common.R;

public final class NativeAdOverlayView extends RelativeLayout {

  private Context context;
  public View bgView;
  public FrameLayout mediaContainer;
  public ImageView icon;
  public TextView title;
  public TextView desc;
  public ShakeButton actionButton;
  public ImageView logo;

  public NativeAdOverlayView(Context context) {
    super(context, null, 0);
    this.context = context;
    initView();
  }

  private  void initView() {
    View root = LayoutInflater.from(context).inflate(R.layout.view_insterstitial_native_ad, this, true);
    bgView = root.findViewById(R.id.ad_bg_view);
    mediaContainer = root.findViewById(R.id.ad_media_container);
    icon = root.findViewById(R.id.ad_icon);
    title = root.findViewById(R.id.ad_title);
    desc = root.findViewById(R.id.ad_desc);
    actionButton = root.findViewById(R.id.ad_action_button);
    logo = root.findViewById(R.id.ad_logo);
    // Runs after all lookups, so actionButton is already set; the pulse is started once here and
    // nothing in this class stops it.
    actionButton.startPulse();
  }
}
