/*
 * Animator listener that, when its animation ends, switches the NotificationCleanView's number
 * view to the can-clean label and enables its clean button so the user can start cleaning.
 */
package com.dralafen.files.clean.guard.activity.module.notification.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dralafen.files.clean.guard.R;

final class CanCleanListener extends AnimatorListenerAdapter {
  final NotificationCleanView view;
  CanCleanListener(NotificationCleanView view) {
    this.view = view;
  }
  @Override
  public final void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    view.mNumberScanView.setState(R.string.can_clean_notification);
    view.mSpeedNow.setEnabled(true);
  }
}
