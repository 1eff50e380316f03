/*
 * ButterKnife binder for CleanWechatActivity, used when ButterKnife.bind(this) runs with the
 * window's decor view as source. The constructor resolves each of the eight bound views by id and
 * expected type, and unbind clears them all.
 */
package com.dralafen.files.clean.guard.activity.module.wechat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.battery.view.CircleShrinkView;
import com.dralafen.files.clean.guard.activity.module.battery.view.WaterRippleScanView;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.dralafen.files.clean.guard.view.ad.ResultPopupAdView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;

public class CleanWechatActivity_ViewBinding implements Unbinder {
  private CleanWechatActivity target;

  /**
   * Every lookup is required. A layout that lacks any of these ids, or holds a different view type
   * there, therefore fails at bind time in onCreate instead of at first use.
   */
  public CleanWechatActivity_ViewBinding(CleanWechatActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error message when that lookup fails.
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
    target.ripple_scan_view = Utils.findRequiredViewAsType(source, R.id.ripple_scan_view, "field 'ripple_scan_view'", WaterRippleScanView.class);
    target.numberScanView = Utils.findRequiredViewAsType(source, R.id.number_scan_view, "field 'numberScanView'", NumberScanView.class);
    target.circle_shrink = Utils.findRequiredViewAsType(source, R.id.circle_shrink, "field 'circle_shrink'", CircleShrinkView.class);
    target.mCleanSuccessView = Utils.findRequiredViewAsType(source, R.id.clean_success_view, "field 'mCleanSuccessView'", CleanSuccessView.class);
    target.mResultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'mResultView'", CleanResultView.class);
    target.mGradientAnimationView = Utils.findRequiredViewAsType(source, R.id.gradient_animation_view, "field 'mGradientAnimationView'", GradientAnimationView.class);
    target.mResultPopupAdView = Utils.findRequiredViewAsType(source, R.id.result_popup_ad_view, "field 'mResultPopupAdView'", ResultPopupAdView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and clearing the field first makes unbind work only once; a second
    // call finds null and throws IllegalStateException.
    CleanWechatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationView = null;
    target.ripple_scan_view = null;
    target.numberScanView = null;
    target.circle_shrink = null;
    target.mCleanSuccessView = null;
    target.mResultView = null;
    target.mGradientAnimationView = null;
    target.mResultPopupAdView = null;
  }
}
