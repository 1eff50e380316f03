/*
 * Runs after a permission request returns and branches on MainActivity.pendingPermissionAction to
 * decide what happens next. Value 1, set by PermissionToggleCallback, drives the storage
 * permission flow. Values 4, 5 and 6 each reopen the activity method that matches that value.
 * Whichever branch runs, it then requests a cache scan, resets the pending action to 0 and
 * configures AppsFlyer identifier collection.
 */
package com.dralafen.files.clean.guard.activity.main;

import android.Manifest;

import com.appsflyer.AppsFlyerLib;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.cache.ContextHolder;
import com.dralafen.files.clean.guard.cache.HomeGuideHelper;
import com.dralafen.files.clean.guard.cache.scan.CacheScanController;
import com.dralafen.files.clean.guard.common.callback.ValueCallback;
import com.dralafen.files.clean.guard.permission.PermissionUtil;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.dralafen.files.clean.guard.util.ToastUtils;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

final class PermissionResultHandler implements ValueCallback {

    private final MainActivity activity;

    PermissionResultHandler(MainActivity a) {
        this.activity = a;
    }

    @Override
    public void onValue(Object result) {
        // The first time this branch runs, it only records request_permission_once in MMKV. On
        // later runs, if storage permissions are still missing but hasAllPermissions reports true,
        // it tries openPermissionSetting and tracks success or failure as permission_go_setting.
        if (activity.pendingPermissionAction == 1) {
            if (!MMKV.defaultMMKV().decodeBool("request_permission_once", false)) {
                MMKV.defaultMMKV().encode("request_permission_once", true);
            } else if (!HomeGuideHelper.getInstance().hasStoragePermissions(activity) && HomeGuideHelper.getInstance().hasAllPermissions(activity)) {
                HashMap<String, String> stringMap = new HashMap<>();
                if (HomeGuideHelper.getInstance().openPermissionSetting(activity)) {
                    stringMap.put("result", "success");
                } else {
                    stringMap.put("result", "failed");
                }
                EventTracker.track(activity, "permission_go_setting", stringMap);
            }

            // This toast shows whenever storage permission is still missing, including after the
            // first request.
            if (!HomeGuideHelper.getInstance().hasStoragePermissions(activity)) {
                ToastUtils.showToast(activity, R.string.permission_denied);
            }

            // Continues the main permission flow with false, whereas DelayedMainStartTask passes
            // true.
            activity.handlePermissionFlow(false);
        } else if (activity.pendingPermissionAction == 4) {
            activity.openCleanCache();
        } else if (activity.pendingPermissionAction == 5) {
            activity.openWechat();
        } else if (activity.pendingPermissionAction == 6) {
            activity.openVideo();
        }

        CacheScanController.getInstance().requestScan();
        // After the reset to 0, a later callback without a new request matches no branch and only
        // rescans and reports.
        activity.pendingPermissionAction = 0;

        ContextHolder tracker = ContextHolder.getInstance();
        AppsFlyerLib.getInstance().setCollectOaid(true);
        AppsFlyerLib.getInstance().setCollectIMEI(true);
        AppsFlyerLib.getInstance().setCollectAndroidID(true);
        // The session report is sent only when READ_PHONE_STATE is granted, while the three
        // collection flags are set on every call.
        if (PermissionUtil.hasPermission(tracker.context, Manifest.permission.READ_PHONE_STATE)) {
            AppsFlyerLib.getInstance().reportTrackSession(tracker.context);
        }
    }

}
