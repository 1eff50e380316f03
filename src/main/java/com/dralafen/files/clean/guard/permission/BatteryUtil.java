/*
 * Checks and requests exemption from battery optimisation for this app. canIgnoreBattery depends
 * only on the API level, isIgnoringBattery asks PowerManager about this package, and
 * requestIgnoreBattery opens the system prompt for this package.
 */
package com.dralafen.files.clean.guard.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * Battery optimisation exemption, which exists from API 23.
 */
public final class BatteryUtil {

    public static boolean canIgnoreBattery(Context context) {
        // The context is not used; only the API level decides.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isIgnoringBattery(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as not exempt.
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * Returns true only when the system request screen was opened.
     */
    public static boolean requestIgnoreBattery(Activity activity) {
        if (!canIgnoreBattery(activity)) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + activity.getPackageName())));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
