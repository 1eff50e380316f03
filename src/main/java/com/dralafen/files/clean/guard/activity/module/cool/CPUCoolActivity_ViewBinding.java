/*
 * Binds the CPU cooling activity's view fields to views found under a layout root and wires no
 * click handlers. The constructor must run before the activity reads the fields. unbind nulls them
 * all again and may be called only once.
 */
package com.dralafen.files.clean.guard.activity.module.cool;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.battery.view.WaterRippleScanView;
import com.dralafen.files.clean.guard.activity.module.cool.view.SnowFallView;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.dralafen.files.clean.guard.view.ad.ResultPopupAdView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;

public class CPUCoolActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind sees null and throws.
   */
  private CPUCoolActivity target;

  public CPUCoolActivity_ViewBinding(CPUCoolActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source, and the typed variants also
    // fail on a wrong view class; the quoted text names the field in that error.
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
    target.ripple_scan_view = Utils.findRequiredViewAsType(source, R.id.ripple_scan_view, "field 'ripple_scan_view'", WaterRippleScanView.class);
    target.numberScanView = Utils.findRequiredViewAsType(source, R.id.number_scan_view, "field 'numberScanView'", NumberScanView.class);
    target.mSpeedPlaceHolderTop = Utils.findRequiredView(source, R.id.speed_place_holder_top, "field 'mSpeedPlaceHolderTop'");
    target.snow_fall_view = Utils.findRequiredViewAsType(source, R.id.snow_fall_view, "field 'snow_fall_view'", SnowFallView.class);
    target.mCleanSuccessView = Utils.findRequiredViewAsType(source, R.id.clean_success_view, "field 'mCleanSuccessView'", CleanSuccessView.class);
    target.mResultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'mResultView'", CleanResultView.class);
    target.mGradientAnimationView = Utils.findRequiredViewAsType(source, R.id.gradient_animation_view, "field 'mGradientAnimationView'", GradientAnimationView.class);
    target.mResultPopupAdView = Utils.findRequiredViewAsType(source, R.id.result_popup_ad_view, "field 'mResultPopupAdView'", ResultPopupAdView.class);
  }

  @Override
  public void unbind() {
    CPUCoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields, so the binding holds no activity
    // afterwards.
    this.target = null;

    // After this, the activity's view fields are null, so code that runs later, such as onDestroy,
    // must check them before use.
    target.mNavigationView = null;
    target.ripple_scan_view = null;
    target.numberScanView = null;
    target.mSpeedPlaceHolderTop = null;
    target.snow_fall_view = null;
    target.mCleanSuccessView = null;
    target.mResultView = null;
    target.mGradientAnimationView = null;
    target.mResultPopupAdView = null;
  }
}
