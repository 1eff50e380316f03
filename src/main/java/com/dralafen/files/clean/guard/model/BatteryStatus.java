package com.dralafen.files.clean.guard.model;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.dralafen.files.clean.guard.CleanApp;

/**
 * Battery state read from an ACTION_BATTERY_CHANGED intent, or from the sticky one.
 */
public class BatteryStatus {
    /** Percent. */
    public int level;
    /** Charging, or full while plugged in. */
    public boolean isCharging;
    public boolean isBatteryFull;
    /** Tenths of a degree Celsius. */
    public int temperature;

    public BatteryStatus(Intent intent) {
        // Power connected / disconnected carry no battery extras: the sticky battery state is read.
        if (!intent.hasExtra(BatteryManager.EXTRA_LEVEL)) {
            Intent sticky = CleanApp.getInstance().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (sticky != null) {
                intent = sticky;
            }
        }
        int rawLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        level = rawLevel >= 0 && scale > 0 ? rawLevel * 100 / scale : 0;
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        isBatteryFull = status == BatteryManager.BATTERY_STATUS_FULL;
        isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || isBatteryFull;
        temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
    }
}
