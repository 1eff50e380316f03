/*
 * Posted when a recent clean was recorded, skipping the animation, and shows the success view with
 * its fixed title.
 */
package com.dralafen.files.clean.guard.activity.module.speed;

final class ShowResultRunnable implements Runnable {
   private final SpeedActivity activity;

   ShowResultRunnable(SpeedActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.showSpeedResult(false);
   }
}
