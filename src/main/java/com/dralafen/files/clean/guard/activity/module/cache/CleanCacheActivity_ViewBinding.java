/*
 * Connects the cache-cleaning activity's view fields to views found under a layout root and routes
 * the speed-now button's clicks to the activity's onClickSpeedNow. The constructor must run before
 * the activity reads these fields. unbind reverses the work: it nulls every field and swaps out
 * the button's listener, and it may be called only once.
 */
package com.dralafen.files.clean.guard.activity.module.cache;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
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
import com.tendcloud.dot.DotOnclickListener;

public class CleanCacheActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private CleanCacheActivity target;

  /**
   * Kept so unbind can still reach the button after the activity's speed_now field has been
   * nulled.
   */
  private View viewSpeedNow;

  public CleanCacheActivity_ViewBinding(final CleanCacheActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source, and the typed variants also
    // fail on a wrong view class; the quoted text names the field in that error.
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
    target.ripple_scan_view = Utils.findRequiredViewAsType(source, R.id.ripple_scan_view, "field 'ripple_scan_view'", WaterRippleScanView.class);
    target.speed_content_view = Utils.findRequiredView(source, R.id.speed_content_view, "field 'speed_content_view'");
    // One lookup serves both the field and the click binding, so the error text names both.
    view = Utils.findRequiredView(source, R.id.speed_now, "field 'speed_now' and method 'onClickSpeedNow'");
    target.speed_now = Utils.castView(view, R.id.speed_now, "field 'speed_now'", Button.class);
    viewSpeedNow = view;
    // ButterKnife's debouncing listener ignores further taps until the main thread has handled the
    // first, so a quick double tap calls onClickSpeedNow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSpeedNow();
      }
    });
    target.numberScanView = Utils.findRequiredViewAsType(source, R.id.number_scan_view, "field 'numberScanView'", NumberScanView.class);
    target.mSpeedPlaceHolderTop = Utils.findRequiredView(source, R.id.speed_place_holder_top, "field 'mSpeedPlaceHolderTop'");
    target.mSpeedContentList = Utils.findRequiredViewAsType(source, R.id.speed_content_list, "field 'mSpeedContentList'", RecyclerView.class);
    target.circle_shrink = Utils.findRequiredViewAsType(source, R.id.circle_shrink, "field 'circle_shrink'", CircleShrinkView.class);
    target.mCleanSuccessView = Utils.findRequiredViewAsType(source, R.id.clean_success_view, "field 'mCleanSuccessView'", CleanSuccessView.class);
    target.mResultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'mResultView'", CleanResultView.class);
    target.mGradientAnimationView = Utils.findRequiredViewAsType(source, R.id.gradient_animation_view, "field 'mGradientAnimationView'", GradientAnimationView.class);
    target.mResultPopupAdView = Utils.findRequiredViewAsType(source, R.id.result_popup_ad_view, "field 'mResultPopupAdView'", ResultPopupAdView.class);
  }

  @Override
  public void unbind() {
    CleanCacheActivity target = this.target;
    // A second unbind fails here instead of touching an activity that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the binding holds no activity afterwards.
    this.target = null;

    target.mNavigationView = null;
    target.ripple_scan_view = null;
    target.speed_content_view = null;
    target.speed_now = null;
    target.numberScanView = null;
    target.mSpeedPlaceHolderTop = null;
    target.mSpeedContentList = null;
    target.circle_shrink = null;
    target.mCleanSuccessView = null;
    target.mResultView = null;
    target.mGradientAnimationView = null;
    target.mResultPopupAdView = null;

    // Replacing the listener with the one DotOnclickListener returns for null removes the
    // debouncing listener that captured target.
    viewSpeedNow.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewSpeedNow = null;
  }
}
