/*
 * Wires the home fragment's layout to its fields and click handler, and undoes that wiring on
 * unbind. The constructor looks up each required view in source by id and stores it into a field
 * of target. It gives the permission button, the ten feature items and the settings view a
 * debouncing listener that forwards every click to target.onClickItemView. The same twelve views
 * are also kept in private fields here, so unbind can swap their listeners after it has cleared
 * target's fields. The constructor fills everything once, and unbind may run only once.
 */
package com.dralafen.files.clean.guard.activity.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.main.view.ItemView;
import com.dralafen.files.clean.guard.activity.main.view.TopCleanView;
import com.dralafen.files.clean.guard.view.ObservableScrollView;
import com.dralafen.files.clean.guard.view.ad.CommonShortCardAdView;
import com.tendcloud.dot.DotOnclickListener;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields receive the views; it is set in the constructor and nulled at the start
   * of unbind, which is how a second unbind call is detected.
   */
  private HomeFragment target;

  /**
   * Each view* field keeps a view that got a click listener, separate from target's fields,
   * because unbind nulls target's fields before it reaches the listeners; viewSetting is the only
   * one with no matching field on target.
   */
  private View viewPermission;

  private View viewItemSpeed;

  private View viewItemBattery;

  private View viewItemClean;

  private View viewItemCool;

  private View viewItemWechat;

  private View viewItemVideo;

  private View viewItemNotification;

  private View viewItemVirus;

  private View viewItemDeepSpeed;

  private View viewItemApp;

  private View viewSetting;

  /**
   * Every lookup uses the ButterKnife required-view helpers, which throw IllegalStateException
   * when the id is missing from source or the view has another type; the quoted text names the
   * field or method in that error. Lookups run in the order written, so a failure part way leaves
   * target only partly filled.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mTopSpace = Utils.findRequiredViewAsType(source, R.id.main_top_space, "field 'mTopSpace'", Space.class);
    target.mTopCleanView = Utils.findRequiredViewAsType(source, R.id.main_top_clean_view, "field 'mTopCleanView'", TopCleanView.class);
    // For views that are both a field and a click target, the view is found once as a plain View
    // and then cast separately, so the error text can mention both the field and onClickItemView.
    view = Utils.findRequiredView(source, R.id.main_permission, "field 'buttonPermission' and method 'onClickItemView'");
    target.buttonPermission = Utils.castView(view, R.id.main_permission, "field 'buttonPermission'", ImageButton.class);
    viewPermission = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still pending
    // on the main thread, so a quick double tap reaches onClickItemView once; because every item
    // shares that method, it must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItemView(v);
      }
    });
    // Views with no click handler are plain field assignments through findRequiredViewAsType,
    // which finds and casts in one step.
    target.mPermissionPopup = Utils.findRequiredViewAsType(source, R.id.main_permission_popup, "field 'mPermissionPopup'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.main_scroll_view, "field 'mScrollView'", ObservableScrollView.class);
    view = Utils.findRequiredView(source, R.id.main_item_speed, "field 'mItemSpeed' and method 'onClickItemView'");
    target.mItemSpeed = Utils.castView(view, R.id.main_item_speed, "field 'mItemSpeed'", ItemView.class);
    viewItemSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItemView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item_battery, "field 'mItemBattery' and method 'onClickItemView'");
    target.mItemBattery = Utils.castView(view, R.id.main_item_battery, "field 'mItemBattery'", ItemView.class);
    viewItemBattery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItemView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item_clean, "field 'mItemClean' and method 'onClickItemView'");
    target.mItemClean = Utils.castView(view, R.id.main_item_clean, "field 'mItemClean'", ItemView.class);
    viewItemClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItemView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item_cool, "field 'mItemCool' and method 'onClickItemView'");
    target.mItemCool = Utils.castView(view, R.id.main_item_cool, "field 'mItemCool'", ItemView.class);
    viewItemCool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItemView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item_wechat, "field 'mItemWechat' and method 'onClickItemView'");
    target.mItemWechat = Utils.castView(view, R.id.main_item_wechat, "field 'mItemWechat'", ItemView.class);
    viewItemWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItemView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item_video, "field 'mItemVideo' and method 'onClickItemView'");
    target.mItemVideo = Utils.castView(view, R.id.main_item_video, "field 'mItemVideo'", ItemView.class);
    viewItemVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItemView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item_notification, "field 'mItemNotification' and method 'onClickItemView'");
    target.mItemNotification = Utils.castView(view, R.id.main_item_notification, "field 'mItemNotification'", ItemView.class);
    viewItemNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItemView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item_virus, "field 'mItemVirus' and method 'onClickItemView'");
    target.mItemVirus = Utils.castView(view, R.id.main_item_virus, "field 'mItemVirus'", ItemView.class);
    viewItemVirus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItemView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item_deep_speed, "field 'mItemDeepSpeed' and method 'onClickItemView'");
    target.mItemDeepSpeed = Utils.castView(view, R.id.main_item_deep_speed, "field 'mItemDeepSpeed'", ItemView.class);
    viewItemDeepSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItemView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item_app, "field 'mItemApp' and method 'onClickItemView'");
    target.mItemApp = Utils.castView(view, R.id.main_item_app, "field 'mItemApp'", ItemView.class);
    viewItemApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItemView(v);
      }
    });
    target.mMainBottomDays = Utils.findRequiredViewAsType(source, R.id.main_bottom_days, "field 'mMainBottomDays'", TextView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.home_card_ad, "field 'mAdView'", CommonShortCardAdView.class);
    target.mItemAdView = Utils.findRequiredViewAsType(source, R.id.main_item_ad_view, "field 'mItemAdView'", CommonShortCardAdView.class);
    // The settings view is only a click target: nothing on target stores it, so the reference
    // lives solely in viewSetting.
    view = Utils.findRequiredView(source, R.id.main_setting, "method 'onClickItemView'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItemView(v);
      }
    });
  }

  /**
   * Clears target first and throws on a second call, so repeated unbinds fail fast instead of
   * touching fields twice; afterwards every view field on target reads as null until a new binding
   * is made.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor filled, so the fragment no longer holds these views after
    // unbind.
    target.mTopSpace = null;
    target.mTopCleanView = null;
    target.buttonPermission = null;
    target.mPermissionPopup = null;
    target.mScrollView = null;
    target.mItemSpeed = null;
    target.mItemBattery = null;
    target.mItemClean = null;
    target.mItemCool = null;
    target.mItemWechat = null;
    target.mItemVideo = null;
    target.mItemNotification = null;
    target.mItemVirus = null;
    target.mItemDeepSpeed = null;
    target.mItemApp = null;
    target.mMainBottomDays = null;
    target.mAdView = null;
    target.mItemAdView = null;

    // Each view's listener is replaced with the one from
    // DotOnclickListener.getDotOnclickListener(null), so the debouncing listener, which captures
    // target, is no longer referenced by the view; only then is this binding's own reference to
    // the view dropped.
    viewPermission.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewPermission = null;
    viewItemSpeed.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewItemSpeed = null;
    viewItemBattery.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewItemBattery = null;
    viewItemClean.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewItemClean = null;
    viewItemCool.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewItemCool = null;
    viewItemWechat.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewItemWechat = null;
    viewItemVideo.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewItemVideo = null;
    viewItemNotification.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewItemNotification = null;
    viewItemVirus.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewItemVirus = null;
    viewItemDeepSpeed.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewItemDeepSpeed = null;
    viewItemApp.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewItemApp = null;
    viewSetting.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewSetting = null;
  }
}
