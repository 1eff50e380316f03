/*
 * Wires a SpeedDeepActivity to its inflated layout. The constructor looks up each required view by
 * id, casts it and stores it in the activity's fields. It also attaches debounced click handlers,
 * so taps on the speed-now button and the select-all image reach onClickSpeedNow and
 * onClickAllSelect. Every lookup requires its view to exist in source, so the layout must already
 * be set. unbind reverses this only once: it nulls every bound field, replaces both click
 * listeners and drops its own references, and a second call throws.
 */
package com.dralafen.files.clean.guard.activity.module.speeddeep;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.dralafen.files.clean.guard.view.ad.ResultPopupAdView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;
import com.tendcloud.dot.DotOnclickListener;

public class SpeedDeepActivity_ViewBinding implements Unbinder {
  private SpeedDeepActivity target;

  /**
   * Kept so unbind can still reach the speed-now view and replace its listener after the activity
   * field has been nulled.
   */
  private View speedNowView;

  /**
   * Serves the same purpose as speedNowView, but for the select-all image.
   */
  private View speedContentSelectedView;

  public SpeedDeepActivity_ViewBinding(SpeedDeepActivity target, View source) {
    this.target = target;

    // Reused for the two views that need both a typed field and a click handler.
    View view;
    target.mGradientAnimationView = Utils.findRequiredViewAsType(source, R.id.gradient_animation_view, "field 'mGradientAnimationView'", GradientAnimationView.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
    target.numberScanView = Utils.findRequiredViewAsType(source, R.id.number_scan_view, "field 'numberScanView'", NumberScanView.class);
    target.placeHolderView = Utils.findRequiredView(source, R.id.speed_place_holder_top, "field 'placeHolderView'");
    target.contentView = Utils.findRequiredView(source, R.id.speed_content_view, "field 'contentView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.speed_content_list, "field 'mRecyclerView'", RecyclerView.class);
    // Fetched as a plain View first, so one reference serves the cast field, the click listener
    // and speedNowView.
    view = Utils.findRequiredView(source, R.id.speed_now, "field 'mButtonSpeedNow' and method 'onClickSpeedNow'");
    target.mButtonSpeedNow = Utils.castView(view, R.id.speed_now, "field 'mButtonSpeedNow'", Button.class);
    speedNowView = view;
    // Butterknife's debouncing listener drops rapid repeat clicks, so a double tap does not run
    // onClickSpeedNow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClickSpeedNow();
      }
    });
    target.mCleanSuccessView = Utils.findRequiredViewAsType(source, R.id.clean_success_view, "field 'mCleanSuccessView'", CleanSuccessView.class);
    target.mResultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'mResultView'", CleanResultView.class);
    target.view_loading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'view_loading'", ImageView.class);
    target.view_breath = Utils.findRequiredViewAsType(source, R.id.view_breath, "field 'view_breath'", ImageView.class);
    target.view_speeding = Utils.findRequiredViewAsType(source, R.id.view_speeding, "field 'view_speeding'", ImageView.class);
    target.tv_scanning = Utils.findRequiredViewAsType(source, R.id.tv_scanning, "field 'tv_scanning'", TextView.class);
    target.speed_content_subtitle = Utils.findRequiredViewAsType(source, R.id.speed_content_subtitle, "field 'speed_content_subtitle'", TextView.class);
    // Follows the same pattern as the speed-now button: one lookup feeds the ImageView field, the
    // stored view and the click handler.
    view = Utils.findRequiredView(source, R.id.speed_content_selected, "field 'speed_content_selected' and method 'onClickAllSelect'");
    target.speed_content_selected = Utils.castView(view, R.id.speed_content_selected, "field 'speed_content_selected'", ImageView.class);
    speedContentSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClickAllSelect();
      }
    });
    target.mResultPopupAdView = Utils.findRequiredViewAsType(source, R.id.result_popup_ad_view, "field 'mResultPopupAdView'", ResultPopupAdView.class);
  }

  @Override
  public void unbind() {
    SpeedDeepActivity target = this.target;
    // target is nulled right after this check, so any repeated unbind reaches this throw instead
    // of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGradientAnimationView = null;
    target.mNavigationView = null;
    target.numberScanView = null;
    target.placeHolderView = null;
    target.contentView = null;
    target.mRecyclerView = null;
    target.mButtonSpeedNow = null;
    target.mCleanSuccessView = null;
    target.mResultView = null;
    target.view_loading = null;
    target.view_breath = null;
    target.view_speeding = null;
    target.tv_scanning = null;
    target.speed_content_subtitle = null;
    target.speed_content_selected = null;
    target.mResultPopupAdView = null;

    // The anonymous listener captures target, so replacing it means the view no longer holds the
    // activity through the click handler.
    speedNowView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    speedNowView = null;
    speedContentSelectedView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    speedContentSelectedView = null;
  }
}
