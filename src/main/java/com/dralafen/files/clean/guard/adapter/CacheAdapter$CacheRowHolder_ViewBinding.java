/*
 * Wires a CacheAdapter row holder to its views and releases them again. The constructor looks up
 * each of the nine views by id in the inflated row and stores it in the matching holder field,
 * with a type check for the image, text and layout views. ButterKnife's required lookups throw if
 * an id is absent, so the row layout must contain every one. unbind clears the holder reference
 * first and then nulls each field, so the views can be released.
 */
package com.dralafen.files.clean.guard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;

public class CacheAdapter$CacheRowHolder_ViewBinding implements Unbinder {
  private CacheAdapter.CacheRowHolder target;

  public CacheAdapter$CacheRowHolder_ViewBinding(CacheAdapter.CacheRowHolder target,
      View source) {
    this.target = target;

    target.viewContent = Utils.findRequiredView(source, R.id.item_clean_app_content_view, "field 'viewContent'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.item_clean_app_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_clean_app_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.item_clean_app_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_clean_app_desc, "field 'tvDesc'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.item_clean_app_selected, "field 'ivSelected'", ImageView.class);
    target.viewDivideTop = Utils.findRequiredView(source, R.id.item_clean_app_divide_top, "field 'viewDivideTop'");
    target.viewDivideBottom = Utils.findRequiredView(source, R.id.item_clean_app_divide_bottom, "field 'viewDivideBottom'");
    // The last field is the clickable row body whose tag the adapter reads when the row content is
    // clicked.
    target.item_clean_app_content = Utils.findRequiredViewAsType(source, R.id.item_clean_app_content, "field 'item_clean_app_content'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CacheAdapter.CacheRowHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewContent = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvDesc = null;
    target.ivSelected = null;
    target.viewDivideTop = null;
    target.viewDivideBottom = null;
    target.item_clean_app_content = null;
  }
}
