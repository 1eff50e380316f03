/*
 * Connects a notification row holder's view fields to the views of its inflated row layout, and
 * clears them again. The constructor looks each view up by id in the row and casts it to the
 * field's type. unbind drops its own reference to the holder before nulling the fields, so each
 * binding can be cleared only once.
 */
package com.dralafen.files.clean.guard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;

public class NotificationAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.NotificationViewHolder target;

  public NotificationAdapter$NotificationViewHolder_ViewBinding(
      NotificationAdapter.NotificationViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type raises an exception whose message names the quoted
    // field, so a layout change fails here rather than later in onBindViewHolder.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.item_notification_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_notification_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.item_notification_subtitle, "field 'tvSubtitle'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.item_notification_selected, "field 'ivSelected'", ImageView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NotificationAdapter.NotificationViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.ivSelected = null;
    target.ll_content = null;
  }
}
