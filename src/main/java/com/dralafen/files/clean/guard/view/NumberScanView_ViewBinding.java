/*
 * A ButterKnife Unbinder for NumberScanView. It fills the view's three child fields by looking up
 * ids in the source view, and it nulls them again on unbind.
 */
package com.dralafen.files.clean.guard.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;

public class NumberScanView_ViewBinding implements Unbinder {
  private NumberScanView target;

  public NumberScanView_ViewBinding(NumberScanView target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from the source view or the view has another
    // type, so a layout without these ids fails during binding.
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.number_scan_progress, "field 'tvProgress'", NumberAnimationView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.number_scan_unit, "field 'tvUnit'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.number_scan_state, "field 'tvState'", TextView.class);
  }

  @Override
  public void unbind() {
    NumberScanView target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProgress = null;
    target.tvUnit = null;
    target.tvState = null;
  }
}
