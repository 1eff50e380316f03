/*
 * Links a WeChat cache row's holder to its title, subtitle, description and selection marker views
 * by id, and nulls them on unbind. The holder reference is cleared first, so only the first unbind
 * succeeds and any later call throws.
 */
package com.dralafen.files.clean.guard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;

public class WechatAdapter$WechatViewHolder_ViewBinding implements Unbinder {
  private WechatAdapter.WechatViewHolder target;

  public WechatAdapter$WechatViewHolder_ViewBinding(WechatAdapter.WechatViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here with a message naming the quoted field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_clean_app_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.item_clean_app_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_clean_app_desc, "field 'tvDesc'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.item_clean_app_selected, "field 'ivSelected'", ImageView.class);
  }

  @Override
  public void unbind() {
    WechatAdapter.WechatViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvDesc = null;
    target.ivSelected = null;
  }
}
