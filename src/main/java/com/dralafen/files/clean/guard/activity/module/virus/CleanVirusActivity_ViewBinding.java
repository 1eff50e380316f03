/*
 * Connects CleanVirusActivity's view fields to the views inside a layout root and wires the repair
 * button's click to onClickRepairNow, following ButterKnife's Unbinder contract. The constructor
 * looks up each view by id and casts it to the field's type. It then stores the view straight into
 * the activity. unbind later clears those same fields and detaches the click listener. Each call
 * is meant to happen once, constructor first, because unbind uses and then clears the saved
 * target.
 */
package com.dralafen.files.clean.guard.activity.module.virus;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.virus.view.ShieldScanView;
import com.dralafen.files.clean.guard.activity.module.virus.view.VirusRepairLoadView;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.dralafen.files.clean.guard.view.ad.ResultPopupAdView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;
import com.tendcloud.dot.DotOnclickListener;

public class CleanVirusActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value afterwards marks the bindings as cleared.
   */
  private CleanVirusActivity target;

  /**
   * Keeps the raw repair button view so unbind can still detach its listener after the activity's
   * repair_now field has been set to null.
   */
  private View repairNowView;

  /**
   * Every lookup here is required. A missing id makes ButterKnife throw an error naming the field
   * given in the description string, so the layout must contain all of these views.
   */
  public CleanVirusActivity_ViewBinding(final CleanVirusActivity target, View source) {
    this.target = target;

    target.shieldScanView = Utils.findRequiredViewAsType(source, R.id.shield_scan_view, "field 'shieldScanView'", ShieldScanView.class);
    target.gradientAnimationView = Utils.findRequiredViewAsType(source, R.id.gradient_animation_view, "field 'gradientAnimationView'", GradientAnimationView.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.numberScanView = Utils.findRequiredViewAsType(source, R.id.number_scan_view, "field 'numberScanView'", NumberScanView.class);
    // Bound as a plain View with no type cast, like the two item containers virus_item_privacy and
    // virus_item_protect below.
    target.virusPlaceHolderTop = Utils.findRequiredView(source, R.id.virus_place_holder_top, "field 'virusPlaceHolderTop'");
    target.virus_content_view = Utils.findRequiredViewAsType(source, R.id.virus_content_view, "field 'virus_content_view'", LinearLayout.class);
    target.virus_item_privacy = Utils.findRequiredView(source, R.id.virus_item_privacy, "field 'virus_item_privacy'");
    target.virus_item_privacy_title = Utils.findRequiredViewAsType(source, R.id.virus_item_privacy_title, "field 'virus_item_privacy_title'", TextView.class);
    target.virus_item_privacy_action = Utils.findRequiredViewAsType(source, R.id.virus_item_privacy_action, "field 'virus_item_privacy_action'", TextView.class);
    target.virus_item_protect = Utils.findRequiredView(source, R.id.virus_item_protect, "field 'virus_item_protect'");
    target.virus_item_protect_title = Utils.findRequiredViewAsType(source, R.id.virus_item_protect_title, "field 'virus_item_protect_title'", TextView.class);
    target.virus_item_protect_action = Utils.findRequiredViewAsType(source, R.id.virus_item_protect_action, "field 'virus_item_protect_action'", TextView.class);
    target.virusScanView = Utils.findRequiredViewAsType(source, R.id.virus_scan_view, "field 'virusScanView'", LinearLayout.class);
    target.virusLeakLoad = Utils.findRequiredViewAsType(source, R.id.virus_leak_load, "field 'virusLeakLoad'", ImageView.class);
    target.virusPrivacyLoad = Utils.findRequiredViewAsType(source, R.id.virus_pricacy_load, "field 'virusPrivacyLoad'", ImageView.class);
    target.virusThreatLoad = Utils.findRequiredViewAsType(source, R.id.virus_threat_load, "field 'virusThreatLoad'", ImageView.class);
    // One lookup serves both the field and the click binding. castView then checks that the view
    // is a Button before assigning it.
    View view = Utils.findRequiredView(source, R.id.repair_now, "field 'repair_now' and method 'onClickRepairNow'");
    target.repair_now = Utils.castView(view, R.id.repair_now, "field 'repair_now'", Button.class);
    repairNowView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so rapid repeated taps
    // do not call onClickRepairNow several times. The anonymous class captures the target
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClickRepairNow();
      }
    });
    target.cleanSuccessView = Utils.findRequiredViewAsType(source, R.id.clean_success_view, "field 'cleanSuccessView'", CleanSuccessView.class);
    target.resultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'resultView'", CleanResultView.class);
    target.virusRepairLoadView = Utils.findRequiredViewAsType(source, R.id.virus_repair_load_view, "field 'virusRepairLoadView'", VirusRepairLoadView.class);
    target.mResultPopupAdView = Utils.findRequiredViewAsType(source, R.id.result_popup_ad_view, "field 'mResultPopupAdView'", ResultPopupAdView.class);
  }

  @Override
  public void unbind() {
    CleanVirusActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shieldScanView = null;
    target.gradientAnimationView = null;
    target.navigationView = null;
    target.numberScanView = null;
    target.virusPlaceHolderTop = null;
    target.virus_content_view = null;
    target.virus_item_privacy = null;
    target.virus_item_privacy_title = null;
    target.virus_item_privacy_action = null;
    target.virus_item_protect = null;
    target.virus_item_protect_title = null;
    target.virus_item_protect_action = null;
    target.virusScanView = null;
    target.virusLeakLoad = null;
    target.virusPrivacyLoad = null;
    target.virusThreatLoad = null;
    target.repair_now = null;
    target.cleanSuccessView = null;
    target.resultView = null;
    target.virusRepairLoadView = null;
    target.mResultPopupAdView = null;

    // Replaces the debouncing listener, which holds a reference to the activity, with the listener
    // that DotOnclickListener.getDotOnclickListener returns for null.
    repairNowView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    repairNowView = null;
  }
}
