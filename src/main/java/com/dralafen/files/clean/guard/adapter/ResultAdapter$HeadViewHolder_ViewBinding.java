/*
 * Links a result head row's holder to its CleanResultHeadView by id and clears that field on
 * unbind; unbind throws if it is called again.
 */
package com.dralafen.files.clean.guard.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.view.result.CleanResultHeadView;

public class ResultAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private ResultAdapter.HeadViewHolder target;

  public ResultAdapter$HeadViewHolder_ViewBinding(ResultAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    target.headView = Utils.findRequiredViewAsType(source, R.id.item_result_head_view, "field 'headView'", CleanResultHeadView.class);
  }

  @Override
  public void unbind() {
    ResultAdapter.HeadViewHolder target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
  }
}
