/*
 * Opens PermissionGuideActivity; StartCleanClickListener posts this task 100 ms after launching
 * the notification settings.
 */
package com.dralafen.files.clean.guard.activity.module.notification;

import android.content.Intent;

import com.dralafen.files.clean.guard.activity.permission.PermissionGuideActivity;

final class OpenPermissionGuideTask implements Runnable {
    private final CleanNotificationActivity activity;

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, PermissionGuideActivity.class));
    }

    OpenPermissionGuideTask(CleanNotificationActivity activity) {
        this.activity = activity;
    }
}
