/*
 * Receives the permission result from PermissionUtil. On true it makes the result view open the
 * activity it is holding pending.
 */
package com.dralafen.files.clean.guard.activity.module.speed;

import com.dralafen.files.clean.guard.common.callback.ValueCallback;

final class ResultCallback implements ValueCallback {
   private final SpeedActivity activity;

   ResultCallback(SpeedActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onValue(Object value) {
      // value must be a non-null Boolean, because unboxing null throws.
      if ((Boolean) value && this.activity.mResultView != null) {
         this.activity.mResultView.openPendingActivity();
      }

   }
}
