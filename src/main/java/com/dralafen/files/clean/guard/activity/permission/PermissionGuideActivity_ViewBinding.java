/*
 * Binding that finds the permission guide's title, icon, switch animation and finger views in the
 * given root view and stores them on the activity. It also routes clicks on the OK button and the
 * background to the activity's onClick. The constructor must run before those fields are read.
 * unbind clears the fields, detaches both click listeners and may run only once.
 */
package com.dralafen.files.clean.guard.activity.permission;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.notification.view.SwitchAnimationView;
import com.tendcloud.dot.DotOnclickListener;

public class PermissionGuideActivity_ViewBinding implements Unbinder {
  private PermissionGuideActivity target;

  /**
   * This field and bgView are kept only so unbind can replace their listeners.
   */
  private View okView;

  private View bgView;

  public PermissionGuideActivity_ViewBinding(final PermissionGuideActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.notification_permission_guide_title, "field 'tvTitle'", TextView.class);
    target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.notification_permission_guide_icon, "field 'ivAppIcon'", ImageView.class);
    target.mSwitchAnimationView = Utils.findRequiredViewAsType(source, R.id.notification_permission_guide_switch, "field 'mSwitchAnimationView'", SwitchAnimationView.class);
    target.ivFinger = Utils.findRequiredViewAsType(source, R.id.notification_permission_guide_finger, "field 'ivFinger'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.notification_permission_guide_ok, "method 'onClick'");
    okView = view;
    // Wrapped in ButterKnife's debouncing listener, which drops a click that arrives right after
    // another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_permission_bg_view, "method 'onClick'");
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionGuideActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivAppIcon = null;
    target.mSwitchAnimationView = null;
    target.ivFinger = null;

    // Swapping the listener drops the anonymous one that holds the activity.
    okView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    okView = null;
    bgView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    bgView = null;
  }
}
