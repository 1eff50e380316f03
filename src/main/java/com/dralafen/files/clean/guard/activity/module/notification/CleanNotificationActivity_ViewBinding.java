/*
 * Binds the four annotated views of CleanNotificationActivity to its fields. The constructor looks
 * up each view by id in source and casts it, failing with the quoted field name when a view is
 * missing or has the wrong type. unbind clears those fields and drops the target.
 */
package com.dralafen.files.clean.guard.activity.module.notification;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;

public class CleanNotificationActivity_ViewBinding implements Unbinder {
  private CleanNotificationActivity target;

  public CleanNotificationActivity_ViewBinding(CleanNotificationActivity target, View source) {
    this.target = target;

    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
    target.gradient_animation_view = Utils.findRequiredViewAsType(source, R.id.gradient_animation_view, "field 'gradient_animation_view'", GradientAnimationView.class);
    target.mContainerView = Utils.findRequiredViewAsType(source, R.id.container_view, "field 'mContainerView'", FrameLayout.class);
    target.mResultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'mResultView'", CleanResultView.class);
  }

  @Override
  public void unbind() {
    CleanNotificationActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind may be called only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationView = null;
    target.gradient_animation_view = null;
    target.mContainerView = null;
    target.mResultView = null;
  }
}
