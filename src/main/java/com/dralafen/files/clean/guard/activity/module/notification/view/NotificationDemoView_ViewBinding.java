/*
 * Binds NotificationDemoView to its layout, ButterKnife-style. The constructor finds the video
 * player and the clean-now button in the source view, keeps the button for later, and wires a
 * debounced click to onClickCleanNow. unbind clears the target's fields and the button's listener,
 * and can only run once per binding.
 */
package com.dralafen.files.clean.guard.activity.module.notification.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.view.ShakeButton;
import com.dralafen.files.clean.guard.view.VideoPlayer;
import com.tendcloud.dot.DotOnclickListener;

public class NotificationDemoView_ViewBinding implements Unbinder {
  private NotificationDemoView target;

  private View viewCleanNow;

  public NotificationDemoView_ViewBinding(NotificationDemoView target, View source) {
    this.target = target;

    View view;
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.notification_demo_video, "field 'mVideoPlayer'", VideoPlayer.class);
    // A required lookup throws if the id is absent; the description string names the field and the
    // method so that error says what failed.
    view = Utils.findRequiredView(source, R.id.notification_demo_clean_now, "field 'mShakeButton' and method 'onClickCleanNow'");
    target.mShakeButton = Utils.castView(view, R.id.notification_demo_clean_now, "field 'mShakeButton'", ShakeButton.class);
    viewCleanNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCleanNow();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationDemoView target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPlayer = null;
    target.mShakeButton = null;

    // Replacing the debounced listener drops the button's hold on that listener, which refers to
    // the target.
    viewCleanNow.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewCleanNow = null;
  }
}
