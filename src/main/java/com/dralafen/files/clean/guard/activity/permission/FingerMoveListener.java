/*
 * Gives the same progress-driven finger motion as the app-settings variant, but moves the
 * permission guide activity's finger image.
 */
package com.dralafen.files.clean.guard.activity.permission;

import com.dralafen.files.clean.guard.activity.module.notification.view.SwitchAnimationView;

final class FingerMoveListener implements SwitchAnimationView.ProgressListener {
    private final PermissionGuideActivity activity;
    private final float startX;
    private final float distance;

    // Moves the finger along with the switch animation; progress runs from 0 to 100
    @Override public final void onProgress(int progress) {
      float x = startX;
      float dx = distance;
      // Example: startX 40, distance 51 and progress 100 put the finger at 91, the end of its
      // path; progress 0 leaves it at 40.
      activity.ivFinger.setX(x + dx * progress / 100.0F);
    }

    FingerMoveListener(PermissionGuideActivity activity, float startX, float distance) {
        this.activity = activity;
        this.startX = startX;
        this.distance = distance;
    }
}
