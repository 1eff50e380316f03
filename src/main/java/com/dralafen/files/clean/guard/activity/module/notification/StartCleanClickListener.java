/*
 * Handles the demo view's start-clean click. When opening notification settings succeeds, it flags
 * the activity to re-check access on resume and posts the permission guide 100 ms later on the
 * navigation view. Otherwise it shows a short toast.
 */
package com.dralafen.files.clean.guard.activity.module.notification;

import android.view.View;
import android.widget.Toast;

import com.dralafen.files.clean.guard.permission.PermissionUtils;
import com.dralafen.files.clean.guard.view.NavigationView;

final class StartCleanClickListener implements View.OnClickListener {
    private final CleanNotificationActivity activity;

    @Override
    public final void onClick(View v) {
        boolean canClean = PermissionUtils.openNotificationSettings(activity);
        if (canClean) {
            activity.waitingPermission = true;
            NavigationView navigationView = activity.mNavigationView;
            navigationView.postDelayed(new OpenPermissionGuideTask(activity), 100);
        } else {
            Toast.makeText(activity, "没有通知栏清理功能", Toast.LENGTH_SHORT).show();
        }
    }

    StartCleanClickListener(CleanNotificationActivity activity) {
        this.activity = activity;
    }
}
