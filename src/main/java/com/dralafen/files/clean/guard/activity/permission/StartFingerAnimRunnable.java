/*
 * Posted task that starts the permission guide's finger motion. It records the finger's current X
 * and registers a listener that moves the finger up to 17 dp along with the switch.
 */
package com.dralafen.files.clean.guard.activity.permission;

import com.dralafen.files.clean.guard.common.util.DensityUtil;

final class StartFingerAnimRunnable implements Runnable {
    private final PermissionGuideActivity activity;

    @Override public final void run() {
      float x = activity.ivFinger.getX();
      float distance = DensityUtil.dpToPx(activity, 17.0F);
      activity.mSwitchAnimationView.setListener(new FingerMoveListener(activity, x, distance));
    }

    StartFingerAnimRunnable(PermissionGuideActivity activity) {
        this.activity = activity;
    }
}
