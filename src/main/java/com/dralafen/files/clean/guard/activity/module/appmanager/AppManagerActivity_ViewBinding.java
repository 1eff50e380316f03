/*
 * Binds AppManagerActivity's view fields to views in a source hierarchy by resource id, and clears
 * them again on unbind. The constructor fills every field at once. unbind() nulls the same fields
 * and may run only once per binding.
 */
package com.dralafen.files.clean.guard.activity.module.appmanager;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.battery.view.CircleShrinkView;
import com.dralafen.files.clean.guard.activity.module.battery.view.WaterRippleScanView;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.dralafen.files.clean.guard.view.ad.CommonShortCardAdView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;
import com.flyco.tablayout.CommonTabLayout;

/**
 * Holds the activity only until unbind(); a null target marks the binding as already cleared.
 */
public class AppManagerActivity_ViewBinding implements Unbinder {
  private AppManagerActivity target;

  /**
   * Each lookup goes through ButterKnife's required-view helpers, which fail with an exception
   * naming the field if the id is absent from source. The typed lookups also check the view's
   * class. One missing or mistyped view therefore stops the whole binding.
   */
  public AppManagerActivity_ViewBinding(AppManagerActivity target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", CommonShortCardAdView.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.common_tab, "field 'commonTabLayout'", CommonTabLayout.class);
    target.ripple_scan_view = Utils.findRequiredViewAsType(source, R.id.ripple_scan_view, "field 'ripple_scan_view'", WaterRippleScanView.class);
    target.numberScanView = Utils.findRequiredViewAsType(source, R.id.number_scan_view, "field 'numberScanView'", NumberScanView.class);
    target.circle_shrink = Utils.findRequiredViewAsType(source, R.id.circle_shrink, "field 'circle_shrink'", CircleShrinkView.class);
    target.mCleanSuccessView = Utils.findRequiredViewAsType(source, R.id.clean_success_view, "field 'mCleanSuccessView'", CleanSuccessView.class);
    target.mResultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'mResultView'", CleanResultView.class);
    target.mGradientAnimationView = Utils.findRequiredViewAsType(source, R.id.gradient_animation_view, "field 'mGradientAnimationView'", GradientAnimationView.class);
    // app_content_view is bound as a plain View with no type cast, since only generic View
    // properties are needed from it.
    target.app_content_view = Utils.findRequiredView(source, R.id.app_content_view, "field 'app_content_view'");
    target.app_manager_vp = Utils.findRequiredViewAsType(source, R.id.app_manager_vp, "field 'app_manager_vp'", ViewPager.class);
  }

  /**
   * Calling this a second time throws IllegalStateException rather than silently doing nothing.
   */
  @Override
  public void unbind() {
    AppManagerActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding's reference is cleared before the fields, so the target is detached even if a
    // later step fails.
    this.target = null;

    // Nulls exactly the eleven fields set in the constructor, so the activity keeps no view
    // references after unbind.
    target.navigationView = null;
    target.adView = null;
    target.commonTabLayout = null;
    target.ripple_scan_view = null;
    target.numberScanView = null;
    target.circle_shrink = null;
    target.mCleanSuccessView = null;
    target.mResultView = null;
    target.mGradientAnimationView = null;
    target.app_content_view = null;
    target.app_manager_vp = null;
  }
}
