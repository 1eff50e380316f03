/*
 * Starts the TalkingData analytics and ad-attribution SDKs lazily, once per process, and forwards
 * activity and page lifecycle reports to them. initSdk is the gate: it sets sdkInitialized, and
 * the page methods do nothing until that flag is true. It also uses MMKV flags to send a
 * first-ever initialization event and a once-per-day event through EventTracker. A further event
 * is sent on every initialization.
 */
package com.dralafen.files.clean.guard.cache;

import android.app.Activity;
import android.content.Context;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.analytics.LifecycleStats;
import com.dralafen.files.clean.guard.common.util.LogTag;
import com.dralafen.files.clean.guard.util.DateFormatter;
import com.dralafen.files.clean.guard.util.DeviceInfo;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.tencent.mmkv.MMKV;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TCAgent;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AnalyticsHelper {
    private LogTag logger = LogTag.forClass(this.getClass());

    private static volatile AnalyticsHelper instance = null;
    /**
     * This is set only by initSdk and is never cleared, so each singleton initializes the SDKs at
     * most once. onPageStart and onPageEnd drop their calls while it is false.
     */
    public boolean sdkInitialized = false;

    public static AnalyticsHelper getInstance() {
        if (instance == null) {
            synchronized (AnalyticsHelper.class) {
                if (instance == null) {
                    instance = new AnalyticsHelper();
                }
            }
        }
        return instance;
    }

    private AnalyticsHelper() {

    }

    /**
     * TCAgent.onResume and the first-activity event run only when initSdk returns true, that is,
     * in the call that performed the initialization. Later calls find the SDK already started and
     * skip both. The MMKV key defaults to true and is then set to false, so the source is reported
     * once per stored MMKV data.
     */
    public final void onActivityResume(Activity activity, String source) {
        if (initSdk(activity)) {
            TCAgent.onResume(activity);

            boolean actiFirst = MMKV.defaultMMKV().decodeBool("td_sdk_init_activity", true);
            if (actiFirst) {
                MMKV.defaultMMKV().encode("td_sdk_init_activity", false);
                Map<String, String> eventData = new HashMap<>();
                eventData.put("from", source);
                EventTracker.track(activity, "life_td_sdk_init_activity", eventData);
            }
        }
    }

    /**
     * Returns true only when this call did the initialization, and false if it had already run. It
     * starts the agent with uncaught-exception reporting and starts the attribution SDK with the
     * key resource and the channel from DeviceInfo. It then records the lifecycle events.
     */
    public final boolean initSdk(Context context) {
        new StringBuilder("initSDKForce mSDKInit = ").append(this.sdkInitialized);
        if (this.sdkInitialized) {
            return false;
        }
        String adChannel = DeviceInfo.getChannel(context);
        TCAgent.LOG_ON = false;
        TCAgent.init(context);
        TCAgent.setReportUncaughtExceptions(true);
        TalkingDataAppCpa.setVerboseLogDisable();
        TalkingDataAppCpa.init(context, context.getString(R.string.td_ad_key), adChannel);
        MMKV.defaultMMKV().encode("td_sdk_init_once", true);
        this.sdkInitialized = true;
        LifecycleStats lifecycleStats = LifecycleStats.getInstance();

        // The flag defaults to true when the key is absent, so the first-ever event fires on the
        // first initialization and the flag is cleared afterwards.
        boolean isFirst = MMKV.defaultMMKV().decodeBool("td_sdk_init_first", true);
        if (isFirst) {
            MMKV.defaultMMKV().encode("td_sdk_init_first", false);
            EventTracker.track(lifecycleStats.app, "life_td_sdk_init_first");
        }

        // A value of 0 means no daily event has been recorded yet. Otherwise DateFormatter checks
        // the saved time against today. For example, a time saved yesterday at 23:59 fails
        // isToday, so the timestamp is refreshed and the daily event fires again.
        long lastTime = MMKV.defaultMMKV().decodeLong("td_sdk_init_daily_time", 0);
        if (lastTime == 0 || !DateFormatter.isToday(new Date(lastTime))) {
            MMKV.defaultMMKV().encode("td_sdk_init_daily_time", System.currentTimeMillis());
            EventTracker.track(lifecycleStats.app, "life_td_sdk_init_daily_first");
        }

        // Sent on every successful initialization, unlike the first-ever and daily events above.
        EventTracker.track(lifecycleStats.app, "life_td_sdk_init");
        return true;
    }

    public final void onPageStart(Context context, String pageName) {
        if (!this.sdkInitialized) {
            return;
        }
        TCAgent.onPageStart(context, pageName);
    }

    public final void onPageEnd(Context context, String pageName) {
        if (!this.sdkInitialized) {
            return;
        }
        TCAgent.onPageEnd(context, pageName);
    }
}
