/*
 * Butter Knife binding for WaterRippleScanView. The constructor resolves every annotated id in the
 * source view and writes the typed child into the matching field of the target, and unbind undoes
 * that. Between the two calls the binding holds its target, so each binding object can be unbound
 * only once. The lookups here must match the @BindView fields declared in the view one for one.
 */
package com.dralafen.files.clean.guard.activity.uninstallclean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.battery.view.SpreadCircleView;
import com.dralafen.files.clean.guard.view.NumberAnimationView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessBlinkView;

public class WaterRippleScanView_ViewBinding implements Unbinder {
  private WaterRippleScanView target;

  /**
   * Every lookup is required: Utils.findRequiredViewAsType throws IllegalStateException when the
   * id is absent from source or the view has another type, and the quoted field name goes into
   * that message. A failure part way through leaves the fields bound before it already set.
   */
  public WaterRippleScanView_ViewBinding(WaterRippleScanView target, View source) {
    this.target = target;

    target.radar_scan = Utils.findRequiredViewAsType(source, R.id.radar_scan, "field 'radar_scan'", ImageView.class);
    target.spread_circle1 = Utils.findRequiredViewAsType(source, R.id.spread_circle1, "field 'spread_circle1'", SpreadCircleView.class);
    target.spread_circle2 = Utils.findRequiredViewAsType(source, R.id.spread_circle2, "field 'spread_circle2'", SpreadCircleView.class);
    target.spread_circle3 = Utils.findRequiredViewAsType(source, R.id.spread_circle3, "field 'spread_circle3'", SpreadCircleView.class);
    target.spread_circle4 = Utils.findRequiredViewAsType(source, R.id.spread_circle4, "field 'spread_circle4'", SpreadCircleView.class);
    target.spread_circle5 = Utils.findRequiredViewAsType(source, R.id.spread_circle5, "field 'spread_circle5'", SpreadCircleView.class);
    target.spread_circle6 = Utils.findRequiredViewAsType(source, R.id.spread_circle6, "field 'spread_circle6'", SpreadCircleView.class);
    target.spread_circle7 = Utils.findRequiredViewAsType(source, R.id.spread_circle7, "field 'spread_circle7'", SpreadCircleView.class);
    target.number_scan_view = Utils.findRequiredViewAsType(source, R.id.number_scan_view, "field 'number_scan_view'", NumberAnimationView.class);
    target.number_scan_unit = Utils.findRequiredViewAsType(source, R.id.number_scan_unit, "field 'number_scan_unit'", TextView.class);
    target.clean_success_icon = Utils.findRequiredViewAsType(source, R.id.clean_success_icon, "field 'clean_success_icon'", CleanSuccessBlinkView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before the views are cleared. A
    // second unbind therefore finds null and throws instead of silently doing nothing.
    WaterRippleScanView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the view's references to its children once unbinding is done.
    target.radar_scan = null;
    target.spread_circle1 = null;
    target.spread_circle2 = null;
    target.spread_circle3 = null;
    target.spread_circle4 = null;
    target.spread_circle5 = null;
    target.spread_circle6 = null;
    target.spread_circle7 = null;
    target.number_scan_view = null;
    target.number_scan_unit = null;
    target.clean_success_icon = null;
  }
}
