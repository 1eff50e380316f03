/*
 * Asks the user to exempt the app from battery optimization and limits how often it asks, using
 * the battery_optimization_time key. shouldShow checks a remote switch, two BatteryUtil checks and
 * a 12-minute wait since the last stored time. show() and shouldShowOnHomePage both refresh that
 * time.
 */
package com.dralafen.files.clean.guard.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.dralafen.files.clean.guard.cache.RemoteConfigManager;
import com.dralafen.files.clean.guard.permission.BatteryUtil;
import com.tencent.mmkv.MMKV;

public final class BatteryOptimizationDialog extends CommonAlertDialog {
    public OnConfirmListener confirmListener;

    public BatteryOptimizationDialog(Context context) {
        super(context);
        setTitle("允许电池优化");
        setContent("允许电池优化功能，手机省电效果更佳");
        setPositiveButton("好的", new BatteryConfirmListener(this));
        String negativeText = null;
        if (!TextUtils.isEmpty(null)) {
            setNegativeButton(negativeText, (BaseDialog.OnConfirmListener) null);
        }
    }

    @Override
    public final void show() {
        // The time is written after super.show(), so the 12-minute wait is counted from this
        // attempt.
        super.show();
        MMKV.defaultMMKV().encode("battery_optimization_time", System.currentTimeMillis());
    }

    public static boolean shouldShow(Context context) {
        if (RemoteConfigManager.getInstance().isRetinaEnabled()) {
            return false;
        }
        if (!BatteryUtil.canIgnoreBattery(context)) {
            return false;
        }
        if (BatteryUtil.isIgnoringBattery(context)) {
            return false;
        }
        long alertTime = MMKV.defaultMMKV().decodeLong("battery_optimization_time", 0L);
        long div = System.currentTimeMillis() - alertTime;
        // With no stored time, the default 0 makes the gap equal to the whole current epoch time,
        // so the check passes; stored at T, a check at T+300000 gives 300000 < 720000 and returns
        // false.
        return Math.abs(div) >= 720000;
    }

    /**
     * What shouldShow answers for the home page's own request, which shows no dialog: a yes stores
     * the time as show() does, so the 12-minute rule holds for the next return.
     */
    public static boolean shouldShowOnHomePage(Context context) {
        boolean show = shouldShow(context);
        if (show) {
            MMKV.defaultMMKV().encode("battery_optimization_time", System.currentTimeMillis());
        }
        return show;
    }
}
