/*
 * Posted task that attaches the finger listener to the app-settings guide's switch view, so the
 * finger travels 17 dp in total.
 */
package com.dralafen.files.clean.guard.activity.permission;

import com.dralafen.files.clean.guard.common.util.DensityUtil;

final class AppSettingStartFingerRunnable implements Runnable {
    private final PermissionGuideAppSettingActivity activity;

    @Override public final void run() {
      // The start X is taken when the task runs, not when it is posted.
      float x = activity.ivFinger.getX();
      float distance = DensityUtil.dpToPx(activity, 17.0F);
      activity.mSwitchAnimationView.setListener(new AppSettingFingerMoveListener(activity, x, distance));
    }

    AppSettingStartFingerRunnable(PermissionGuideAppSettingActivity activity) {
        this.activity = activity;
    }
}
