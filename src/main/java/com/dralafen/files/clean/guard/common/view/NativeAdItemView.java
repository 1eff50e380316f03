/*
 * Inflates a fixed native-ad row layout into this ConstraintLayout and exposes its background,
 * icon, title and description views as public fields for callers to fill.
 */
package com.dralafen.files.clean.guard.common.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralafen.files.clean.guard.common.R;

public final class NativeAdItemView extends ConstraintLayout {

  public View bgView;
  public ImageView icon;
  public TextView title;
  public TextView desc;

  public NativeAdItemView(Context context) {
    super(context, null, 0);
    initView();
  }

  private void initView() {
    // With attachToRoot true, inflate returns this view itself, so the lookups below search the
    // views just added.
    View root = LayoutInflater.from(getContext()).inflate(R.layout.view_item_native_ad, this, true);
    bgView = root.findViewById(R.id.native_ad_bg_view);
    icon = root.findViewById(R.id.native_ad_icon);
    title = root.findViewById(R.id.native_ad_title);
    desc = root.findViewById(R.id.native_ad_desc);
  }
}
