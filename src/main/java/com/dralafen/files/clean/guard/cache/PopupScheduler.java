package com.dralafen.files.clean.guard.cache;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dralafen.files.clean.guard.activity.popup.PopupActivity;
import com.dralafen.files.clean.guard.model.RemoteConfig;

import java.util.Random;

/**
 * Starts PopupActivity over other apps. Popups tried here are skipped in review mode and within
 * showPopupDialogDuration of the last popup.
 */
public class PopupScheduler {
    /** The home battery item calls 50% or less low too. */
    private static final int LOW_POWER_LEVEL = 50;
    private static volatile PopupScheduler instance;

    public Handler handler = new Handler(Looper.getMainLooper());
    long lastPopupTime;

    public static PopupScheduler getInstance() {
        if (instance == null) {
            synchronized (PopupScheduler.class) {
                if (instance == null) {
                    instance = new PopupScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * Battery popup (type 7) while not charging at a low level, unless battery saving ran lately.
     */
    public void tryShowLowPowerPopup(Context context) {
        BatteryMonitor monitor = BatteryMonitor.getInstance();
        if (monitor.isCharging() || monitor.getBatteryLevel() > LOW_POWER_LEVEL
                || CleanTimeTracker.getInstance().isRecentlyCleaned(2)) {
            return;
        }
        tryShow(context, 7);
    }

    /**
     * One of the speed (1), junk (2) and CPU (3) popups, picked at random.
     */
    public void tryShowPopup(Context context) {
        tryShow(context, 1 + new Random().nextInt(3));
    }

    private void tryShow(Context context, int type) {
        if (RemoteConfigManager.getInstance().isRetinaEnabled() || RemoteConfigManager.isRetinaWithinLocalTime()) {
            return;
        }
        if (System.currentTimeMillis() - lastPopupTime < RemoteConfig.getInstance().showPopupDialogDuration) {
            return;
        }
        showPopupForPackage(context, type, null);
    }

    /**
     * Types 5 (installed) and 6 (uninstalled) need the package name; other types ignore it.
     */
    public static void showPopupForPackage(Context context, int type, String packageName) {
        getInstance().lastPopupTime = System.currentTimeMillis();
        Intent intent = new Intent(context, PopupActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_type", type);
        intent.putExtra("package_name", packageName);
        context.startActivity(intent);
    }
}
