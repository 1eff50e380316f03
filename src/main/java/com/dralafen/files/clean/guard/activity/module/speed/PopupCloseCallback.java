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
      // Tries the result popup first. Next it tries an interstitial, which defers the result as
      // pending action 1; otherwise the result plays now.
      boolean shown = this.activity.mResultPopupAdView.showResultPopup(new CleanSuccessCallback(this.activity));
      if (!shown && !this.activity.requestInterstitial(1)) {
         this.activity.mCleanSuccessView.show(() -> this.activity.animateResultIn());
      }

      // Reported as space 11 (finish popup) only when the finish popup ad was requested.
      if (this.activity.popupAdShown) {
         AdResultReporter.reportSpaceResult(11, shown);
      }

   }
}
