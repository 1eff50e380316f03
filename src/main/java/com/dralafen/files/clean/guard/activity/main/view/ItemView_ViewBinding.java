/*
 * Fills ItemView's public view fields from its inflated layout when ButterKnife.bind runs, and
 * clears them again on unbind. Each lookup goes by id and is checked against the expected
 * ImageView or TextView type, except the two container views, which stay plain Views. Unlike the
 * guide bindings it wires no click listeners, so unbind only nulls fields.
 */
package com.dralafen.files.clean.guard.activity.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;

public class ItemView_ViewBinding implements Unbinder {
  private ItemView target;

  public ItemView_ViewBinding(ItemView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws IllegalStateException, with the quoted field
    // name in the message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.main_item_icon, "field 'ivIcon'", ImageView.class);
    target.ivIconStrong = Utils.findRequiredViewAsType(source, R.id.main_item_icon_strong, "field 'ivIconStrong'", ImageView.class);
    target.ivCornerMark = Utils.findRequiredViewAsType(source, R.id.main_item_corner_mark, "field 'ivCornerMark'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.main_item_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.main_item_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvTitleStrong = Utils.findRequiredViewAsType(source, R.id.main_item_title_strong, "field 'tvTitleStrong'", TextView.class);
    target.tvSubtitleStrong = Utils.findRequiredViewAsType(source, R.id.main_item_subtitle_strong, "field 'tvSubtitleStrong'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.main_item_action, "field 'tvAction'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.main_item_arrow, "field 'ivArrow'", ImageView.class);
    // This is a plain lookup without a type check, because these containers are only shown or
    // hidden.
    target.itemViewNormal = Utils.findRequiredView(source, R.id.item_view_normal, "field 'itemViewNormal'");
    target.itemViewStrong = Utils.findRequiredView(source, R.id.item_view_strong, "field 'itemViewStrong'");
  }

  @Override
  public void unbind() {
    ItemView target = this.target;
    // target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fields are null, so ItemView methods such as setTitle or setActionTheme would
    // throw if called.
    target.ivIcon = null;
    target.ivIconStrong = null;
    target.ivCornerMark = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvTitleStrong = null;
    target.tvSubtitleStrong = null;
    target.tvAction = null;
    target.ivArrow = null;
    target.itemViewNormal = null;
    target.itemViewStrong = null;
  }
}
