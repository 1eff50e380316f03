/*
 * Posted by SpeedActivity three seconds into the speed-up sequence, together with the plane
 * fly-off, to start the bubble view's animation with a 600 ms argument.
 */
package com.dralafen.files.clean.guard.activity.module.speed;

final class BubbleStartRunnable implements Runnable {
   private final SpeedActivity activity;

   BubbleStartRunnable(SpeedActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.bubbleView.animateBubbles(600L);
   }
}
