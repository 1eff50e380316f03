/*
 * Connects SettingActivity's annotated fields and its onClick method to the views of an inflated
 * layout, following the pattern of ButterKnife binding classes. The constructor looks up each view
 * by id, assigns it to the activity's package-private fields and puts debounced click listeners on
 * the three rows. It keeps those rows so unbind can detach them. unbind clears every field and
 * listener reference so the activity no longer holds its views.
 */
package com.dralafen.files.clean.guard.activity.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.suke.widget.SwitchButton;
import com.tendcloud.dot.DotOnclickListener;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run, so a second unbind sees that and throws.
   */
  private SettingActivity target;

  private View termsView;

  private View privacyView;

  private View contactView;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // The required lookups throw if a view is missing or has the wrong type, and the given
    // description names the field in the error.
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
    target.screen_lock_switch = Utils.findRequiredViewAsType(source, R.id.screen_lock_switch, "field 'screen_lock_switch'", SwitchButton.class);
    target.charging_lock_switch = Utils.findRequiredViewAsType(source, R.id.charging_lock_switch, "field 'charging_lock_switch'", SwitchButton.class);
    target.notification_switch = Utils.findRequiredViewAsType(source, R.id.notification_switch, "field 'notification_switch'", SwitchButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rela_terms, "field 'rela_terms' and method 'onClick'");
    target.rela_terms = Utils.castView(view, R.id.rela_terms, "field 'rela_terms'", RelativeLayout.class);
    termsView = view;
    // All three rows go to the same onClick, which picks an action by the clicked view's id. The
    // debouncing wrapper drops a rapid second click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_pricavy, "field 'rela_pricavy' and method 'onClick'");
    target.rela_pricavy = Utils.castView(view, R.id.rela_pricavy, "field 'rela_pricavy'", RelativeLayout.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_contact_us, "field 'rela_contact_us' and method 'onClick'");
    target.rela_contact_us = Utils.castView(view, R.id.rela_contact_us, "field 'rela_contact_us'", RelativeLayout.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding counts as
    // released even if a later step fails.
    this.target = null;

    target.mNavigationView = null;
    target.screen_lock_switch = null;
    target.charging_lock_switch = null;
    target.notification_switch = null;
    target.rela_terms = null;
    target.rela_pricavy = null;
    target.rela_contact_us = null;
    target.tv_version = null;

    // Each clickable row is given the listener returned for null in place of the onClick route
    // before its reference is dropped.
    termsView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    termsView = null;
    privacyView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    privacyView = null;
    contactView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    contactView = null;
  }
}
