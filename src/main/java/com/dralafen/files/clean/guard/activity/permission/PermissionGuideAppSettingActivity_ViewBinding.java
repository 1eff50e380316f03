/*
 * Binding for the app-settings guide. The constructor finds the title, app-name label, switch
 * animation and finger views in the source view and assigns them to the activity. It then makes
 * both the OK button and the background call the activity's onClick. unbind reverses this once: it
 * nulls the four fields, replaces both click listeners and releases its own references.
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

public class PermissionGuideAppSettingActivity_ViewBinding implements Unbinder {
  private PermissionGuideAppSettingActivity target;

  /**
   * Held, with bgView, only so unbind can reach these views again.
   */
  private View okView;

  private View bgView;

  public PermissionGuideAppSettingActivity_ViewBinding(final PermissionGuideAppSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.notification_permission_guide_title, "field 'tvTitle'", TextView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.notification_permission_guide_app_name, "field 'tvAppName'", TextView.class);
    target.mSwitchAnimationView = Utils.findRequiredViewAsType(source, R.id.notification_permission_guide_switch, "field 'mSwitchAnimationView'", SwitchAnimationView.class);
    target.ivFinger = Utils.findRequiredViewAsType(source, R.id.notification_permission_guide_finger, "field 'ivFinger'", ImageView.class);
    // findRequiredView throws if the id is absent from the layout, and names the method in the
    // message.
    view = Utils.findRequiredView(source, R.id.notification_permission_guide_ok, "method 'onClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners pass the clicked view through unchanged.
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
    PermissionGuideAppSettingActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAppName = null;
    target.mSwitchAnimationView = null;
    target.ivFinger = null;

    // Replacing the listener removes the reference this view's old listener holds to the activity.
    okView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    okView = null;
    bgView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    bgView = null;
  }
}
