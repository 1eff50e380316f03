/*
 * Runs when the clean-success view completes and picks what comes next: the result popup ad, or
 * else an interstitial, or else the success view directly. It then reports the popup outcome.
 */
package com.dralafen.files.clean.guard.activity.module.speed;

import com.dralafen.files.clean.guard.analytics.AdResultReporter;
import com.dralafen.files.clean.guard.common.callback.Callback;

final class PopupCloseCallback implements Callback {
   private final SpeedActivity activity;

   PopupCloseCallback(SpeedActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void invoke() {
      boolean shown = this.activity.mResultPopupAdView.showResultPopup(new CleanSuccessCallback(this.activity));
      // A true return from requestInterstitial(1) stores pending action 1, and runPendingAction
      // shows the success view once the ad closes. Only when neither ad appears is the view shown
      // here.
      if (!shown && !this.activity.requestInterstitial(1)) {
         this.activity.mCleanSuccessView.show(() -> this.activity.animateResultIn());
      }

      // Reported only when onCreate decided to show the popup ad.
      if (this.activity.popupAdShown) {
         AdResultReporter.reportSpaceResult(2, shown);
      }

   }
}
