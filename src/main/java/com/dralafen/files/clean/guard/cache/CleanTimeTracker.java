package com.dralafen.files.clean.guard.cache;

import android.content.Context;
import android.text.TextUtils;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.common.util.LogTag;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

/**
 * Records when each numbered cleaning feature last ran and tells whether that was recent, keeping
 * the times in the default MMKV store under one key per feature id. Ids 1 to 10 each map to a key
 * and to a 120000 ms (two-minute) window. recordCleanTime writes the current time and both checks
 * read it back, defaulting to 0, so an id never recorded counts as not recent. The one shared
 * instance is created lazily under double-checked locking.
 */
public class CleanTimeTracker {
    private static volatile CleanTimeTracker instance;

    /**
     * Per-id window used by isRecentlyCleaned; an id missing here is never treated as recently
     * cleaned.
     */
    private Map<Integer, Long> intervalMap = new HashMap<>();
    private Map<Integer, String> keyMap;
    private Context context;

    private LogTag logger;

    private CleanTimeTracker() {
        logger = LogTag.forClass(this.getClass());
        context = CleanApp.getInstance();

        intervalMap.put(1, 120000L);
        intervalMap.put(2, 120000L);
        intervalMap.put(3, 120000L);
        intervalMap.put(4, 120000L);
        intervalMap.put(5, 120000L);
        intervalMap.put(6, 120000L);
        intervalMap.put(7, 120000L);
        intervalMap.put(8, 120000L);
        intervalMap.put(9, 120000L);
        intervalMap.put(10, 120000L);

        keyMap = new HashMap<>();
        keyMap.put(1, "clean_time_speed");
        keyMap.put(2, "clean_time_battery");
        keyMap.put(3, "clean_time_cache");
        keyMap.put(4, "clean_time_cpu_cool");
        keyMap.put(5, "clean_time_wechat");
        keyMap.put(6, "clean_time_video");
        keyMap.put(7, "clean_time_notification");
        keyMap.put(8, "clean_time_virus");
        keyMap.put(9, "clean_time_deep_speed");
        keyMap.put(10, "clean_time_app");
    }

    public static CleanTimeTracker getInstance() {
        if (instance == null) {
            synchronized (CleanTimeTracker.class) {
                if (instance == null) {
                    instance = new CleanTimeTracker();
                }
            }
        }
        return instance;
    }

    public final void recordCleanTime(int spaceId) {
        long now = System.currentTimeMillis();
        String key = keyMap.get(spaceId);
        // Ids without a key, such as 0 or 11, are ignored and nothing is stored.
        if (!TextUtils.isEmpty(key)) {
            MMKV.defaultMMKV().encode(key, now);
        }
    }

    public final boolean isRecentlyCleaned(int spaceId) {
        Long interval = intervalMap.get(spaceId);
        if (interval == null) {
            return false;
        }
        String key = keyMap.get(spaceId);
        Long t = null;
        if (!TextUtils.isEmpty(key)) {
            t = MMKV.defaultMMKV().decodeLong(key, 0L);
        }
        // When the id has no key, lastTime stays 0, so now - 0 exceeds any window and the result
        // is false.
        long lastTime = t != null ? t : 0;

        long now = System.currentTimeMillis();
        // E.g. cleaned 90000 ms ago with a 120000 ms window gives true; 150000 ms ago gives false.
        return now - lastTime < interval;
    }

    public final boolean isRecentlyScanned(int spaceId) {
        String key = keyMap.get(spaceId);
        Long t = null;
        if (!TextUtils.isEmpty(key)) {
            t = MMKV.defaultMMKV().decodeLong(key, 0L);
        }
        long lastTime = t != null ? t : 0;

        long now = System.currentTimeMillis();
        // Uses a fixed 1800000 ms (thirty-minute) window over the same key that recordCleanTime
        // writes, ignoring intervalMap.
        return now - lastTime < 1800000L;
    }
}
