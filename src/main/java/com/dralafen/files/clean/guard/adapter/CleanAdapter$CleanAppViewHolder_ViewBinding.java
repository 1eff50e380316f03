/*
 * Wires a CleanAdapter item holder to its six views by id and clears them on unbind. Each lookup
 * is required and type-checked, so the item layout must contain every id with a matching view
 * class. unbind nulls target before the fields, so it may run only once and a second call throws.
 */
package com.dralafen.files.clean.guard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;

public class CleanAdapter$CleanAppViewHolder_ViewBinding implements Unbinder {
  private CleanAdapter.CleanAppViewHolder target;

  public CleanAdapter$CleanAppViewHolder_ViewBinding(CleanAdapter.CleanAppViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.item_clean_app_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_clean_app_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.item_clean_app_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_clean_app_desc, "field 'tvDesc'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.item_clean_app_selected, "field 'ivSelected'", ImageView.class);
    // The row body layout, which CleanAdapter gives a content click listener on each bind.
    target.item_clean_app_content = Utils.findRequiredViewAsType(source, R.id.item_clean_app_content, "field 'item_clean_app_content'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CleanAdapter.CleanAppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvDesc = null;
    target.ivSelected = null;
    target.item_clean_app_content = null;
  }
}
