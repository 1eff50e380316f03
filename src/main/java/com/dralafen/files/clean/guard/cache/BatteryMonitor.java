package com.dralafen.files.clean.guard.cache;

import android.content.Intent;
import android.content.IntentFilter;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.holder.BuildFlags;
import com.dralafen.files.clean.guard.model.BatteryStatus;
import com.dralafen.files.clean.guard.model.BatteryTracker;
import com.dralafen.files.clean.guard.util.RandomUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Caches a sticky battery-changed broadcast as a BatteryStatus in one lazily created shared
 * instance and answers charging, level and temperature queries from it. The constructor reads the
 * sticky intent once, and isCharging and getBatteryLevel retry that read only while the cached
 * status is still null, so a status once set is never refreshed here. Temperatures are handled in
 * whole degrees by dividing the stored value by ten. Both notifyTemperatureChange, on a change,
 * and the two-minute offset refresh in getTemperature post a BuildFlags event on the default
 * EventBus.
 */
public class BatteryMonitor {
    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a half-built instance.
     */
    private static volatile BatteryMonitor instance;

    public BatteryTracker batteryTracker;
    public BatteryStatus batteryStatus;
    /**
     * Last whole-degree temperature seen, so notifyTemperatureChange posts only when the value
     * differs; it stays 0 if the first read failed.
     */
    private int lastTemperature;
    /**
     * Time of the last offset refresh in getTemperature; starting at 0 makes the first call always
     * refresh.
     */
    private long lastCheckTime;
    /**
     * Degrees added to the reported temperature, redrawn at most every two minutes, in the range 5
     * to 9.
     */
    public int temperatureOffset;

    public static BatteryMonitor getInstance() {
        if (instance == null) {
            synchronized (BatteryMonitor.class) {
                if (instance == null) {
                    instance = new BatteryMonitor();
                }
            }
        }
        return instance;
    }

    private BatteryMonitor() {
        batteryTracker = new BatteryTracker();
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent intent = null;
        try {
            // A null receiver registers nothing and only returns the current sticky
            // ACTION_BATTERY_CHANGED intent, or null; failures are printed and leave batteryStatus
            // null.
            intent = CleanApp.getInstance().registerReceiver(null, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (intent != null) {
            batteryStatus = new BatteryStatus(intent);
            // The stored temperature is in tenths of a degree, so 312 becomes 31.
            lastTemperature = batteryStatus.temperature / 10;
        }

    }

    public final void notifyTemperatureChange() {
        // The comparison only sees a change once batteryStatus has been replaced, since this
        // method reads no new intent.
        if (batteryStatus == null) {
            return;
        }
        int curTemperature = batteryStatus.temperature / 10;
        if (curTemperature != lastTemperature) {
            lastTemperature = curTemperature;
            EventBus.getDefault().post(new BuildFlags());
        }
    }

    public final boolean isCharging() {
        if (batteryStatus != null) {
            return batteryStatus.isCharging;
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent intent;
        try {
            intent = CleanApp.getInstance().registerReceiver(null, filter);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (intent == null) {
            return false;
        }
        batteryStatus = new BatteryStatus(intent);
        return batteryStatus.isCharging;
    }

    public final int getBatteryLevel() {
        Intent intent = null;
        if (batteryStatus == null) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            try {
                intent = CleanApp.getInstance().registerReceiver(null, filter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (intent != null) {
                batteryStatus = new BatteryStatus(intent);
            }
        }

        if (batteryStatus != null) {
            return batteryStatus.level;
        }
        // Falls back to 100 when no battery intent could be read.
        return 100;
    }

    public final int getTemperature() {
        long now = System.currentTimeMillis();
        // Redraws the offset after more than 120000 ms (two minutes); e.g. 5 + 0.73 * 5 = 8.65
        // truncates to 8.
        if (now - lastCheckTime > 120000L) {
            lastCheckTime = now;
            temperatureOffset = (int) (5 + (Math.random() * 5));
            EventBus.getDefault().post(new BuildFlags());
        }
        if (batteryStatus == null) {
            // With no status the offset is not applied and the value comes from RandomUtil
            // instead.
            return RandomUtil.randomInt(35, 43);
        }
        // E.g. a stored 312 with offset 7 returns 31 + 7 = 38.
        return batteryStatus.temperature / 10 + temperatureOffset;
    }
}
