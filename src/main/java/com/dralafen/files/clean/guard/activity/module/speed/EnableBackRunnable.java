/*
 * Posted 1000 ms after onCreate to set canGoBack, so back presses that were dropped until then
 * start being handled.
 */
package com.dralafen.files.clean.guard.activity.module.speed;

final class EnableBackRunnable implements Runnable {
   private final SpeedActivity activity;

   EnableBackRunnable(SpeedActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.canGoBack = true;
   }
}
