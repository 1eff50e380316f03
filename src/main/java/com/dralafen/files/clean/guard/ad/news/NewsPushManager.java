/*
 * Schedules and loads news items for push notifications. tryPush runs the gate: push must be
 * enabled, no load may be in flight, and the day or night interval must have passed since
 * lastPushTime. It then sets loading and calls load with a NewsPushListener. load builds a type
 * 302 ad unit and a layout config, asks the router for a loader, and tracks success or failure
 * events before passing the payload or null to the callback. lastPushTime is persisted in MMKV,
 * and PushEntry gives each pushed item an id.
 */
package com.dralafen.files.clean.guard.ad.news;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.ad.AdManagerRouter;
import com.dralafen.files.clean.guard.common.ad.AdListenerAdapter;
import com.dralafen.files.clean.guard.common.ad.AdLoader;
import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.dralafen.files.clean.guard.common.ad.model.AdTextSource;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.dralafen.files.clean.guard.common.callback.ValueCallback;
import com.dralafen.files.clean.guard.common.util.LogTag;
import com.dralafen.files.clean.guard.model.RemoteNewsConfig;
import com.dralafen.files.clean.guard.util.DateFormatter;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Push management for News
 */
public class NewsPushManager {
    private static volatile NewsPushManager instance;
    private LogTag logger = LogTag.forClass(this.getClass());
    /**
     * Pushed entries keyed by notification id, filled by NewsPushListener.
     */
    Map<Integer, PushEntry> entries;
    /**
     * True from tryPush until NewsPushListener receives the result, which blocks overlapping
     * loads.
     */
    public boolean loading = false;
    /**
     * Restored from MMKV; 0 means no push time has been stored yet.
     */
    public long lastPushTime = MMKV.defaultMMKV().decodeLong("news_push_last_time", 0L);

    public static NewsPushManager getInstance() {
        if (instance == null) {
            synchronized (NewsPushManager.class) {
                if (instance == null) {
                    instance = new NewsPushManager();
                }
            }
        }
        return instance;
    }

    private NewsPushManager() {
        // The stored time is set so the day interval runs out ten minutes from now. With a day
        // interval of 3,600,000 ms it becomes now minus 3,000,000, so 600,000 ms later the elapsed
        // time equals the interval; at night the other interval decides.
        if (lastPushTime == 0) {
            // 10分钟后首次出现
            lastPushTime = System.currentTimeMillis() - RemoteNewsConfig.getInstance().pushNewsIntervalDay + 600000;
            MMKV.defaultMMKV().encode("news_push_last_time", lastPushTime);
        }
        entries = new HashMap<>();
    }

    public static boolean isAdAvailable() {
        // Availability depends on the router returning an ad manager for id 3.
        return AdManagerRouter.getInstance()
            .getAdManager(3) != null;
    }

    /**
     * 加载新闻
     */
    public final void load(Context context, int size, int margin, ValueCallback<List<AdTextSource>> callback) {
        // Every early exit still calls the callback with null, which for a push also lets
        // NewsPushListener clear loading.
        if (!isAdAvailable()) {
            if (callback != null) {
                callback.onValue(null);
            }
            return;
        }
        RemoteAdUnit newsAdUnit = new RemoteAdUnit();
        newsAdUnit.type = 302;
        AdLayoutConfig adLayoutConfig = new AdLayoutConfig();
        // tryPush passes the push channel id as margin and 1 as size, and margin is also sent as
        // the channel field in the result events.
        adLayoutConfig.marginLeft = margin;
        adLayoutConfig.columns = size;
        adLayoutConfig.fullWidth = RemoteNewsConfig.getInstance().newsShowAds;
        AdLoader nm = AdManagerRouter.getInstance()
            .getAdLoader(context != null ? context : CleanApp.getInstance(), newsAdUnit, adLayoutConfig);
        if (nm == null) {
            if (callback != null) {
                callback.onValue(null);
            }
            return;
        }
        nm.setListener(new AdListenerAdapter() {
            private final boolean reported = false;

            /**
             * 加载成功回调
             */
            @Override
            public void onAdLoaded(AdPayload ad) {
                if (!reported) {
                    Map<String, String> map = new HashMap<>();
                    map.put("result", "success");
                    map.put("success_c", String.valueOf(margin));
                    map.put("success_os", String.valueOf(Build.VERSION.SDK_INT));
                    EventTracker.track(CleanApp.getInstance(), "ad_baidu_cpu_app_result", map);
                }

                if (callback != null) {
                    // The payload is cast to a list of text sources without checking; on failure
                    // the callback gets null instead.
                    callback.onValue((List<AdTextSource>) ad.payload);
                }
            }

            /**
             * 加载失败回调
             */
            @Override
            public void onAdFailed(String str, int code, String str2) {
                new StringBuilder("onLoadFailed: code = ").append(code)
                    .append(", msg = ").append(str);

                if (!reported) {
                    Map<String, String> map = new HashMap<>();
                    map.put("result", "failed");
                    map.put("failed_c", String.valueOf(margin));
                    map.put("failed_os", String.valueOf(Build.VERSION.SDK_INT));
                    EventTracker.track(CleanApp.getInstance(), "ad_baidu_cpu_app_result", map);

                    Map<String, String> codeMap = new HashMap<>();
                    codeMap.put("code", String.valueOf(code));
                    EventTracker.track(CleanApp.getInstance(), "ad_baidu_cpu_error_code", codeMap);

                    Map<String, String> msgMap = new HashMap<>();
                    msgMap.put("msg", "code(" + code + ")" + str);
                    EventTracker.track(CleanApp.getInstance(), "ad_baidu_cpu_error_msg", msgMap);
                }

                if (callback != null) {
                    callback.onValue(null);
                }
            }
        });
        nm.load();
    }

    /**
     * 推送新闻: called on each time tick; loads one page for the notification once the interval
     * since the last push has passed (the night one outside 7 to 22).
     */
    public final void tryPush(Context context) {
        RemoteNewsConfig config = RemoteNewsConfig.getInstance();
        // Example: in daytime, with a day interval of 3,600,000 ms and the last push 3,000,000 ms
        // ago, the check below returns early; once 3,600,000 ms have passed, it loads.
        long interval = DateFormatter.isHourInRange(7, 22) ? config.pushNewsIntervalDay : config.pushNewsIntervalNight;
        if (!config.pushNewsOpen || loading || System.currentTimeMillis() - lastPushTime < interval) {
            return;
        }
        // Set before load so that a tick arriving during the request is rejected; NewsPushListener
        // clears it on any result.
        loading = true;
        load(context, 1, config.pushNewsChannelId, new NewsPushListener(this));
    }

    /**
     * 推送条目
     */
    public final class PushEntry {
        // 消息内容
        public AdTextSource news;
        // 消息id, 用来做标识
        public int id;
        // 是否已经展示出来了
        public boolean shown;

        public PushEntry(AdTextSource ad) {
            news = ad;
            String title = ad.getSource();
            if (!TextUtils.isEmpty(title)) {
                // Titles give stable ids through hashCode, so the same title always maps to the
                // same id.
                id = title.hashCode();
            } else {
                // Without a title, the id is random in 10000 to 109999; for example, Math.random
                // of 0.5 gives 50000 + 10000 = 60000.
                id = (int) (Math.random() * 100000.0d) + 10000;
            }
            shown = false;
        }
    }
}
