/*
 * Listener that slides the finger image of the app-settings guide sideways as the switch animation
 * reports progress. It moves from a start X over a distance, both fixed when it is built.
 */
package com.dralafen.files.clean.guard.activity.permission;

import com.dralafen.files.clean.guard.activity.module.notification.view.SwitchAnimationView;

final class AppSettingFingerMoveListener implements SwitchAnimationView.ProgressListener {
    private final PermissionGuideAppSettingActivity activity;
    private final float startX;
    private final float distance;

    // Moves the finger along with the switch animation; progress runs from 0 to 100
    @Override public final void onProgress(int progress) {
      float x = startX;
      float dx = distance;
      // Example: startX 100, distance 34 and progress 50 give 100 + 34 * 50 / 100 = 117.
      activity.ivFinger.setX(x + dx * progress / 100.0F);
    }

    AppSettingFingerMoveListener(PermissionGuideAppSettingActivity activity, float startX,
        float distance) {
        this.activity = activity;
        this.startX = startX;
        this.distance = distance;
    }
}
