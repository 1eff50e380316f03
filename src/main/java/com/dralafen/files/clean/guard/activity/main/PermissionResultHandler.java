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

/**
 * Runs after a permission request. pendingPermissionAction selects the follow-up step, and it is
 * reset to 0 so a later result does not repeat it.
 */
final class PermissionResultHandler implements ValueCallback {

    private final MainActivity activity;

    PermissionResultHandler(MainActivity a) {
        this.activity = a;
    }

    @Override
    public void onValue(Object result) {
        MainActivity a = activity;

        if (a.pendingPermissionAction == 1) {
            // The first result only records that a request happened. From the second one on, the
            // settings page may open under the HomeGuideHelper checks, and the outcome is tracked.
            if (!MMKV.defaultMMKV().decodeBool("request_permission_once", false)) {
                MMKV.defaultMMKV().encode("request_permission_once", true);
            } else if (!HomeGuideHelper.getInstance().hasStoragePermissions(a) && HomeGuideHelper.getInstance().hasAllPermissions(a)) {
                HashMap<String, String> stringMap = new HashMap<>();
                if (HomeGuideHelper.getInstance().openPermissionSetting(a)) {
                    stringMap.put("result", "success");
                } else {
                    stringMap.put("result", "failed");
                }
                EventTracker.track(a, "permission_go_setting", stringMap);
            }

            // Shown whenever storage permission is still missing, the first time included.
            if (!HomeGuideHelper.getInstance().hasStoragePermissions(a)) {
                ToastUtils.showToast(a, R.string.permission_denied);
            }

            a.handlePermissionFlow(false);
        } else if (a.pendingPermissionAction == 4) {
            a.openCleanCache();
        } else if (a.pendingPermissionAction == 5) {
            a.openWechat();
        } else if (a.pendingPermissionAction == 6) {
            a.openVideo();
        }

        // The scan request and the reset happen for every action value, including values not
        // matched above.
        CacheScanController.getInstance().requestScan();
        a.pendingPermissionAction = 0;

        ContextHolder tracker = ContextHolder.getInstance();
        AppsFlyerLib.getInstance().setCollectOaid(true);
        AppsFlyerLib.getInstance().setCollectIMEI(true);
        AppsFlyerLib.getInstance().setCollectAndroidID(true);
        // The session is reported only when READ_PHONE_STATE is granted. The collect flags are set
        // either way.
        if (PermissionUtil.hasPermission(tracker.context, Manifest.permission.READ_PHONE_STATE)) {
            AppsFlyerLib.getInstance().reportTrackSession(tracker.context);
        }
    }

}
