package com.dralafen.files.clean.guard.analytics;

import android.os.Build;

import com.dralafen.files.clean.guard.cache.FirstOpenTracker;
import com.dralafen.files.clean.guard.util.DeviceInfo;
import com.dralafen.files.clean.guard.util.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a caller-named event with the same day, sdk_v and brand parameters as life_daily_alive,
 * but with no once-per-day guard.
 */
final class DailyAliveTask
        implements Runnable {

    private final LifecycleStats owner;
    private final String event;

    DailyAliveTask(LifecycleStats owner, String event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        Map<String, String> params = new HashMap<>();
        int daysSinceFirstOpen = FirstOpenTracker.getInstance().getDaysSinceFirstOpen();
        // Day count is capped at 60, so 90 days is sent as "60".
        if (daysSinceFirstOpen >= 60) {
            daysSinceFirstOpen = 60;
        }
        params.put("day", String.valueOf(daysSinceFirstOpen));
        params.put("sdk_v", String.valueOf(Build.VERSION.SDK_INT));
        params.put("brand", DeviceInfo.getBrand());
        EventTracker.track(owner.app, event, params);
    }
}
