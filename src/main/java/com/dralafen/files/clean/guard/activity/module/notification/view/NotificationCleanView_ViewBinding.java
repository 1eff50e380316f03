/*
 * Connects NotificationCleanView to its inflated layout: the constructor finds each required child
 * by id, casts it into the matching target field, and wires the clean button and the select-all
 * area to onClickSpeedNow and onClickAllSelect. unbind reverses this once, clearing the fields and
 * click listeners. The instance keeps target and the two clickable views so that the binding can
 * be undone.
 */
package com.dralafen.files.clean.guard.activity.module.notification.view;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.battery.view.CircleShrinkView;
import com.dralafen.files.clean.guard.activity.module.battery.view.WaterRippleScanView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.dralafen.files.clean.guard.view.ad.ResultPopupAdView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;
import com.tendcloud.dot.DotOnclickListener;

public class NotificationCleanView_ViewBinding implements Unbinder {
  private NotificationCleanView target;

  private View speedNowView;

  private View allSelectView;

  /**
   * Lookups run against source, the view tree passed in; a missing or wrongly typed view makes the
   * Utils call fail with the quoted field description in its message.
   */
  public NotificationCleanView_ViewBinding(NotificationCleanView target, View source) {
    this.target = target;

    View view;
    target.mCircleShrink = Utils.findRequiredViewAsType(source, R.id.circle_shrink, "field 'mCircleShrink'", CircleShrinkView.class);
    target.mNumberScanView = Utils.findRequiredViewAsType(source, R.id.number_scan_view, "field 'mNumberScanView'", NumberScanView.class);
    target.mRippleScanView = Utils.findRequiredViewAsType(source, R.id.ripple_scan_view, "field 'mRippleScanView'", WaterRippleScanView.class);
    target.mNotificationContentTitle = Utils.findRequiredViewAsType(source, R.id.notification_content_title, "field 'mNotificationContentTitle'", TextView.class);
    target.notification_content_number = Utils.findRequiredViewAsType(source, R.id.notification_content_number, "field 'notification_content_number'", TextView.class);
    target.mNotificationContentList = Utils.findRequiredViewAsType(source, R.id.notification_content_list, "field 'mNotificationContentList'", RecyclerView.class);
    target.mNotificationContentView = Utils.findRequiredViewAsType(source, R.id.notification_content_view, "field 'mNotificationContentView'", LinearLayout.class);
    target.mCleanSuccessView = Utils.findRequiredViewAsType(source, R.id.clean_success_view, "field 'mCleanSuccessView'", CleanSuccessView.class);
    // Clickable views are found untyped first, so the same View can be cast into the field and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.speed_now, "field 'mSpeedNow' and method 'onClickSpeedNow'");
    target.mSpeedNow = Utils.castView(view, R.id.speed_now, "field 'mSpeedNow'", Button.class);
    speedNowView = view;
    // DebouncingOnClickListener ignores further taps until its reset has run on the main thread,
    // so a double tap does not start two clean animations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSpeedNow();
      }
    });
    target.mSpeedPlaceHolderTop = Utils.findRequiredView(source, R.id.speed_place_holder_top, "field 'mSpeedPlaceHolderTop'");
    target.item_clean_app_selected = Utils.findRequiredViewAsType(source, R.id.item_clean_app_selected, "field 'item_clean_app_selected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.all_select_view, "field 'all_select_view' and method 'onClickAllSelect'");
    target.all_select_view = Utils.castView(view, R.id.all_select_view, "field 'all_select_view'", ConstraintLayout.class);
    allSelectView = view;
    // The select-all area gets the same debounced wiring and calls onClickAllSelect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAllSelect();
      }
    });
    target.mResultPopupAdView = Utils.findRequiredViewAsType(source, R.id.result_popup_ad_view, "field 'mResultPopupAdView'", ResultPopupAdView.class);
  }

  @Override
  public void unbind() {
    NotificationCleanView target = this.target;
    // A second call throws because target is already null; clearing target right after the check
    // is what makes this work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled on the target, so the view tree is no longer held through it.
    target.mCircleShrink = null;
    target.mNumberScanView = null;
    target.mRippleScanView = null;
    target.mNotificationContentTitle = null;
    target.notification_content_number = null;
    target.mNotificationContentList = null;
    target.mNotificationContentView = null;
    target.mCleanSuccessView = null;
    target.mSpeedNow = null;
    target.mSpeedPlaceHolderTop = null;
    target.item_clean_app_selected = null;
    target.all_select_view = null;
    target.mResultPopupAdView = null;

    // Each stored view's click listener is replaced with what DotOnclickListener returns for null,
    // and the view reference is then dropped.
    speedNowView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    speedNowView = null;
    allSelectView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    allSelectView = null;
  }
}
