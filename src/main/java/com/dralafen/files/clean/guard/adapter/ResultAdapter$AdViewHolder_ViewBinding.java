/*
 * Links a result ad row's holder to its ResultCardAdView by id, and nulls the field once on
 * unbind; a repeated unbind throws.
 */
package com.dralafen.files.clean.guard.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.view.ad.ResultCardAdView;

public class ResultAdapter$AdViewHolder_ViewBinding implements Unbinder {
  private ResultAdapter.AdViewHolder target;

  public ResultAdapter$AdViewHolder_ViewBinding(ResultAdapter.AdViewHolder target, View source) {
    this.target = target;

    target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mAdView'", ResultCardAdView.class);
  }

  @Override
  public void unbind() {
    ResultAdapter.AdViewHolder target = this.target;
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdView = null;
  }
}
