/*
 * Handles runtime permission checks and requests under one request code, 100. requestPermissions
 * and requestStoragePermission send the system request. The activity must pass its own
 * onRequestPermissionsResult arguments to the method of the same name here, which reduces the
 * grant results to one Boolean for the callback. openAppSettings opens this app's system details
 * page.
 */
package com.dralafen.files.clean.guard.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.dralafen.files.clean.guard.common.callback.ValueCallback;

/**
 * Runtime permissions: check, request, and the result handed on as a Boolean (all granted).
 */
public final class PermissionUtil {
    private static final int REQUEST_CODE = 100;

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    public static void requestStoragePermission(Activity activity) {
        // Both storage permissions go in one request, so the result is true only when both are
        // granted.
        requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * Only results of requests made here reach the callback; an empty result (cancelled) is false.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults, ValueCallback callback) {
        // Results for other request codes are ignored, so other requests in the same activity are
        // not taken for these; with no callback there is nothing to report.
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            // For example, the results [GRANTED, DENIED] stop at the second entry and report
            // false.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        callback.onValue(granted);
    }

    /**
     * Opens this app's details page in system settings; false when no screen could be started.
     */
    public static boolean openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
