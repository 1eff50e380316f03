/*
 * When its animation ends, shows the success view titled with the clean-finish string and gives it
 * a ResultPopupCallback bound to the same NotificationCleanView; it behaves exactly like
 * ShowResultTitleListener.
 */
package com.dralafen.files.clean.guard.activity.module.notification.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dralafen.files.clean.guard.R;

final class ShowResultTitleEndListener extends AnimatorListenerAdapter {
  final NotificationCleanView view;
  ShowResultTitleEndListener(NotificationCleanView view) {
    this.view = view;
  }
  @Override
  public final void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    view.mCleanSuccessView.setTitle(R.string.clean_finish);
    view.mCleanSuccessView.setVisibility(View.VISIBLE);
    view.mCleanSuccessView.setCompleteCallback(new ResultPopupCallback(view));
  }
}
