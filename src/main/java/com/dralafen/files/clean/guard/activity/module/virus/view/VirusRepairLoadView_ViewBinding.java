/*
 * ButterKnife binder for VirusRepairLoadView. The constructor finds the inner and outer images by
 * id in the inflated source, failing if either is missing or has another type. unbind nulls both
 * fields.
 */
package com.dralafen.files.clean.guard.activity.module.virus.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;

public class VirusRepairLoadView_ViewBinding implements Unbinder {
  private VirusRepairLoadView target;

  public VirusRepairLoadView_ViewBinding(VirusRepairLoadView target, View source) {
    this.target = target;

    target.img_load_inside = Utils.findRequiredViewAsType(source, R.id.img_load_inside, "field 'img_load_inside'", ImageView.class);
    target.img_load_outside = Utils.findRequiredViewAsType(source, R.id.img_load_outside, "field 'img_load_outside'", ImageView.class);
  }

  @Override
  public void unbind() {
    VirusRepairLoadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the check above and
    // throws instead of running twice.
    this.target = null;

    target.img_load_inside = null;
    target.img_load_outside = null;
  }
}
