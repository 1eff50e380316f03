package com.dralafen.files.clean.guard.analytics;

import android.os.Build;
import android.text.TextUtils;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.cache.AnalyticsHelper;
import com.dralafen.files.clean.guard.cache.FirstOpenTracker;
import com.dralafen.files.clean.guard.util.DateFormatter;
import com.dralafen.files.clean.guard.util.DeviceInfo;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.tencent.mmkv.MMKV;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 应用生命周期统计
 * 记录应用各生命周期节点的上报逻辑，包含首次使用、每日首次等事件采集
 */
public class LifecycleStats {

    /**
     * Lazily created with double-checked locking; volatile makes the fully built instance visible
     * to other threads.
     */
    private static volatile LifecycleStats instance;
    /**
     * Actions already sent by reportBroadcast. This set lives only in memory, so each action is
     * reported once per process and again after a restart.
     */
    private Set<String> reportedActions = new HashSet<>();
    /**
     * Captured once, when the singleton is first built, and passed to every event report.
     */
    public CleanApp app = CleanApp.getInstance();
    public Set<String> seenActions = new HashSet<>();

    private LifecycleStats() {
    }

    public static LifecycleStats getInstance() {
        if (instance == null) {
            synchronized (LifecycleStats.class) {
                if (instance == null) {
                    instance = new LifecycleStats();
                }
            }
        }
        return instance;
    }

    public final void reportMainFunction(int type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));

        // The flag defaults to true, so the first call ever sees true. It is cleared before
        // tracking, so the "first" event is sent at most once for this MMKV store.
        boolean mainFirst = MMKV.defaultMMKV().decodeBool("main_function_first", true);
        if (mainFirst) {
            MMKV.defaultMMKV().encode("main_function_first", false);
            EventTracker.track(app, "life_main_function_first", params);
        }

        // Sent on every call, including the first, with the same type parameter.
        EventTracker.track(app, "life_main_function", params);
    }

    public final void reportShowAd() {
        Map<String, String> params = new HashMap<>();
        params.put("os_version", String.valueOf(Build.VERSION.SDK_INT));

        EventTracker.track(app, "life_show_ad", params);

        // The extra call fires only once the SDK flag is set; earlier calls are not replayed.
        if (AnalyticsHelper.getInstance().sdkInitialized) {
            TalkingDataAppCpa.onCustEvent4();
        }
    }

    public final void reportLockShow() {
        boolean lockFirst = MMKV.defaultMMKV().decodeBool("lock_first", true);
        if (lockFirst) {
            MMKV.defaultMMKV().encode("lock_first", false);
            EventTracker.track(app, "life_lock_show_first");
        }

        // 0 means no time was ever stored. The time is rewritten before tracking, so the daily
        // event fires once per day as judged by DateFormatter.isToday.
        long lastDailyTime = MMKV.defaultMMKV().decodeLong("lock_daily_time", 0);
        if (lastDailyTime == 0 || !DateFormatter.isToday(new Date(lastDailyTime))) {
            MMKV.defaultMMKV().encode("lock_daily_time", System.currentTimeMillis());
            EventTracker.track(this.app, "life_lock_show_daily_first");
        }

        EventTracker.track(app, "life_lock_show");
    }

    /**
     * Null or empty actions are ignored, and repeats of an action already sent are dropped.
     */
    public final void reportBroadcast(String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (this.reportedActions.contains(action)) {
            return;
        }
        this.reportedActions.add(action);

        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        EventTracker.track(this.app, "life_broadcast", params);
    }

    /**
     * 上报每日首次存活事件，每天仅上报一次。
     */
    public final void reportDailyAlive() {
        // Same once-per-day rule as the lock daily event, but with its own key.
        long lastAliveTime = MMKV.defaultMMKV().decodeLong("alive_daily_time", 0);
        if (lastAliveTime == 0 || !DateFormatter.isToday(new Date(lastAliveTime))) {
            MMKV.defaultMMKV().encode("alive_daily_time", System.currentTimeMillis());

            Map<String, String> params = new HashMap<>();
            int daysSinceFirstOpen = FirstOpenTracker.getInstance().getDaysSinceFirstOpen();
            // Capped for the shared event, so 75 days is sent as "60".
            params.put("day", String.valueOf(daysSinceFirstOpen >= 60 ? 60 : daysSinceFirstOpen));
            params.put("sdk_v", String.valueOf(Build.VERSION.SDK_INT));
            params.put("brand", DeviceInfo.getBrand());

            EventTracker.track(app, "life_daily_alive", params);

            // Uses the uncapped count. Days up to 8 and days 14, 30 and 60 get their own event,
            // e.g. "life_daily_alive_14", while day 75 gets none.
            if (daysSinceFirstOpen <= 8 || daysSinceFirstOpen == 14 || daysSinceFirstOpen == 30 ||
                    daysSinceFirstOpen == 60) {
                EventTracker.track(app, "life_daily_alive_" + daysSinceFirstOpen, params);
            }
        }
    }

    public final void reportAliveEvent(String eventName) {
        // Posted to the main thread, so the day count is read when the task runs, not at this
        // call.
        CleanApp.getInstance().runOnMain(new DailyAliveTask(this, eventName));
    }

}
