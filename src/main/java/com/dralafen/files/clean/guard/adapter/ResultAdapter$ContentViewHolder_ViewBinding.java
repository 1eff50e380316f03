/*
 * Links a result content row's holder to its icon, title and action button by id, casting each to
 * the field's type, and nulls them on unbind. Dropping the holder reference first means a repeated
 * unbind throws.
 */
package com.dralafen.files.clean.guard.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;

public class ResultAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private ResultAdapter.ContentViewHolder target;

  public ResultAdapter$ContentViewHolder_ViewBinding(ResultAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type fails here with a message naming the quoted field.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.item_result_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_result_title, "field 'tvTitle'", TextView.class);
    target.buttonAction = Utils.findRequiredViewAsType(source, R.id.item_result_action, "field 'buttonAction'", Button.class);
  }

  @Override
  public void unbind() {
    ResultAdapter.ContentViewHolder target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.buttonAction = null;
  }
}
