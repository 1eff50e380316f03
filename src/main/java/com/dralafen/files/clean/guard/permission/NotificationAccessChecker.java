/*
 * Checks whether this app holds usage access, and opens the system screen where the user grants
 * it. isGranted reads the GET_USAGE_STATS app op for this app's uid and package. isAvailable
 * checks that some activity answers the usage access settings action. Below API 21 both report
 * false.
 */
package com.dralafen.files.clean.guard.permission;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

/**
 * Usage access (PACKAGE_USAGE_STATS), which recent apps and app sizes need.
 */
public final class NotificationAccessChecker {

    /**
     * True when the system has a usage access settings screen.
     */
    public static boolean isAvailable(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // MATCH_DEFAULT_ONLY counts only activities that an implicit startActivity could choose.
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static boolean isGranted(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        // Any mode other than MODE_ALLOWED, MODE_DEFAULT included, counts as not granted.
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Returns true only when the usage access screen was opened.
     */
    public static boolean requestAccess(Activity activity) {
        // No API level is checked here; a failed start returns false.
        try {
            activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
