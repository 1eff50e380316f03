package com.dralafen.files.clean.guard.activity.permission;

import com.dralafen.files.clean.guard.common.util.DensityUtil;

final class AppSettingStartFingerRunnable implements Runnable {
    private final PermissionGuideAppSettingActivity activity;

    /**
     * Runs after the 500 ms post from onResume. The start x is captured here, not when the
     * runnable was posted.
     */
    @Override public final void run() {
      PermissionGuideAppSettingActivity target = this.activity;
      float x = target.ivFinger.getX();
      float distance = DensityUtil.dpToPx(target, 17.0F);
      target.mSwitchAnimationView.setListener(new AppSettingFingerMoveListener(target, x, distance));
    }

    AppSettingStartFingerRunnable(PermissionGuideAppSettingActivity activity) {
        this.activity = activity;
    }
}
