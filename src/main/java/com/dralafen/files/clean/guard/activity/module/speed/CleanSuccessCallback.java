/*
 * Callback that shows the clean-success view and, through its completion lambda, slides the result
 * list in with animateResultIn. PopupCloseCallback hands it to the result popup.
 */
package com.dralafen.files.clean.guard.activity.module.speed;

import com.dralafen.files.clean.guard.common.callback.Callback;

final class CleanSuccessCallback implements Callback {
   private final SpeedActivity activity;

   CleanSuccessCallback(SpeedActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void invoke() {
      this.activity.mCleanSuccessView.show(() -> this.activity.animateResultIn());
   }
}
