package com.dralafen.files.clean.guard.cache;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.ad.homefloat.InterstitialAdManager;
import com.dralafen.files.clean.guard.activity.main.view.CleanGuideView;
import com.dralafen.files.clean.guard.activity.main.view.SpeedGuideView;
import com.dralafen.files.clean.guard.activity.permission.PermissionGuideAppSettingActivity;
import com.dralafen.files.clean.guard.analytics.AdResultReporter;
import com.dralafen.files.clean.guard.common.callback.ValueCallback;
import com.dralafen.files.clean.guard.common.foreground.ActivityTracker;
import com.dralafen.files.clean.guard.common.util.LogTag;
import com.dralafen.files.clean.guard.permission.PermissionUtil;
import com.dralafen.files.clean.guard.permission.PermissionUtils;
import com.dralafen.files.clean.guard.util.RandomUtil;
import com.dralafen.files.clean.guard.util.ToastUtils;
import com.heytap.msp.push.HeytapPushManager;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups the home screen's one-time guide overlays, permission checks and requests, push setup and
 * the finish ad behind static helpers, alongside a lazily created shared instance. Persistent
 * state lives in the default MMKV store: the clean_guide and speed_guide flags gate the overlays,
 * and counters track settings jumps and main items. The finish ad depends on a chance roll against
 * a rate from RemoteConfigManager and on PopupAdScheduler.finishAdPending, which showFinishAd
 * clears when it shows the ad.
 */
public class HomeGuideHelper {
    private static volatile HomeGuideHelper instance;

    private final LogTag logger;

    public static HomeGuideHelper getInstance() {
        if (instance == null) {
            synchronized (HomeGuideHelper.class) {
                if (instance == null) {
                    instance = new HomeGuideHelper();
                }
            }
        }
        return instance;
    }

    private HomeGuideHelper() {
        logger = LogTag.forClass(getClass());

        // Both callbacks are empty, so registering this listener has no effect beyond the
        // registration itself.
        ActivityTracker.getInstance().addListener(new ActivityTracker.ActivityListener() {
            @Override
            public void onForeground() {

            }

            @Override
            public void onBackground(Activity activity) {

            }
        });
    }

    public static void initPush(Application app) {
        // Initialises the HeytapPush SDK, then registers with the app id and secret taken from
        // string resources and no callback.
        HeytapPushManager.init(app, false);
        HeytapPushManager.register(app,
                app.getString(R.string.oppo_push_app_id),
                app.getString(R.string.oppo_push_app_secret),
                null);
    }

    public static boolean requestPushPermission() {
        // The return value says whether push is supported; the permission request is issued only
        // in that case.
        if (HeytapPushManager.isSupportPush()) {
            HeytapPushManager.requestNotificationPermission();
            return true;
        }
        return false;
    }

    public static boolean hasStoragePermissions(Context context) {
        // Requires both write-storage and read-phone-state; read-storage is not part of this
        // check.
        return PermissionUtil.hasPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && PermissionUtil.hasPermission(context, android.Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean showCleanGuide(Context context, ConstraintLayout container, CleanGuideView.GuideResultListener listener) {
        if (container == null) {
            return false;
        }
        // This method only reads the flag; once it is true in MMKV the overlay is never added
        // again.
        boolean cleanGuide = MMKV.defaultMMKV().decodeBool("clean_guide", false);
        if (cleanGuide) {
            return false;
        }
        CleanGuideView guideView = new CleanGuideView(context);
        guideView.setOnGuideResultListener(listener);
        // -1 is MATCH_PARENT in both dimensions, so the guide covers the whole container.
        container.addView(guideView, new ConstraintLayout.LayoutParams(-1, -1));
        return true;
    }

    public static boolean showSpeedGuide(Context context, ConstraintLayout container, CleanGuideView.GuideResultListener listener) {
        if (container == null) {
            return false;
        }
        // Same pattern as showCleanGuide, but keyed on speed_guide and adding a SpeedGuideView.
        boolean speedGuide = MMKV.defaultMMKV().decodeBool("speed_guide", false);
        if (speedGuide) {
            return false;
        }
        SpeedGuideView guideView = new SpeedGuideView(context);
        guideView.setOnGuideResultListener(listener);
        container.addView(guideView, new ConstraintLayout.LayoutParams(-1, -1));
        return true;
    }

    static final void checkPermissionState(Activity activity, int requestCode, ValueCallback callback) {
        String packageName = activity.getPackageName();
        int uid = activity.getApplicationInfo().uid;
        // requestCode is passed to PermissionUtils.checkOp as the operation to check for this
        // app's package and uid; the result goes to the callback only if one is given.
        boolean allowed = PermissionUtils.checkOp(activity, packageName, uid, requestCode);
        if (callback != null) {
            callback.onValue(allowed);
        }
    }

    public static boolean openPermissionSetting(Context context) {
        // Counts every attempt to open app settings, whether or not the jump succeeds.
        int count = MMKV.defaultMMKV().decodeInt("permission_setting_flag", 0);
        MMKV.defaultMMKV().encode("permission_setting_flag", count + 1);
        boolean jumped = PermissionUtil.openAppSettings(context);
        if (jumped) {
            // After a successful jump PermissionGuideAppSettingActivity is started; on failure a
            // toast asks the user to enable the storage and phone permissions in settings.
            PermissionGuideAppSettingActivity.startGuide(context);
            return jumped;
        }
        ToastUtils.showToast(context, "跳转失败，请到设置界面开启存储和电话权限");
        return jumped;
    }

    public static boolean hasAllPermissions(Activity activity) {
        boolean storagePermission = PermissionUtil.hasPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean storagePermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean phoneStatePermission = PermissionUtil.hasPermission(activity, android.Manifest.permission.READ_PHONE_STATE);
        boolean phoneStatePermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.READ_PHONE_STATE);
        // State message is built but never logged
        new StringBuilder("storagePermission = ").append(storagePermission).append(", storagePermissionRationale = ")
                .append(storagePermissionRationale).append(", phoneStatePermission = ").append(phoneStatePermission)
                .append(", phoneStatePermissionRationale = ").append(phoneStatePermissionRationale);
        List<String> permissions = new ArrayList<>();
        // A permission counts as missing only when it is denied and the system would still show a
        // rationale. A denial with no rationale (never asked, or denied for good) does not block a
        // true result.
        if (!storagePermission && storagePermissionRationale) {
            permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!phoneStatePermission && phoneStatePermissionRationale) {
            permissions.add(android.Manifest.permission.READ_PHONE_STATE);
        }
        // E.g. storage denied with a rationale gives false; both granted, or storage denied
        // without a rationale, gives true.
        if (permissions.isEmpty()) {
            return true;
        }
        return false;
    }

    public static boolean showFinishAd(Activity activity) {
        // The remote showFinishAdRate decides by chance whether to try at all; a miss goes
        // straight to reporting false.
        boolean inHit = RandomUtil.isHit(RemoteConfigManager.getInstance().config.showFinishAdRate);
        if (inHit) {
            PopupAdScheduler scheduler = PopupAdScheduler.getInstance();
            boolean canShow;
            // The finish ad is shown once, and only when it is loaded
            if (!scheduler.finishAdPending || !InterstitialAdManager.getFinishInstance().placement.hasAd()) {
                canShow = false;
            } else {
                scheduler.finishAdPending = false;
                // Clearing finishAdPending before showing sends later calls to the false branch
                // while the flag stays false.
                InterstitialAdManager.getFinishInstance().showAd(activity, 1);
                canShow = true;
            }
            if (canShow) {
                AdResultReporter.reportSpaceResult(2, true);
                return true;
            }
        }
        // Every path that does not show the ad reports false for space 2, so each call reports
        // exactly once.
        AdResultReporter.reportSpaceResult(2, false);
        return false;
    }

    public static boolean requestPermissions(Activity activity, boolean forceLocation) {
        if (forceLocation) {
            // forceLocation adds fine location to the storage and phone-state request. The request
            // is always issued and true is always returned, so the result does not reflect what
            // the user grants.
            PermissionUtil.requestPermissions(activity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_FINE_LOCATION});
        } else {
            PermissionUtil.requestPermissions(activity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE});
        }

        return true;

    }

    public static void incrementMainItemTime() {
        // A missing counter reads as 0, so the first call stores 1.
        int i = MMKV.defaultMMKV().decodeInt("main_item_time", 0);
        i++;
        MMKV.defaultMMKV().encode("main_item_time", i);
    }
}
