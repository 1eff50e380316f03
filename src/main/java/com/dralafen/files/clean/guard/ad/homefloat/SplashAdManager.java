/*
 * Shows self-rendered splash ads and decides when the splash screen ends. show binds an
 * AdLoadTask's payload into a layout through the router's splash renderer and then records display
 * events. The singleton's main-thread handler takes timeout, splash-out and final messages.
 * dismiss hands the SPLASH placement's picked ad to the pending callback and then clears it, so
 * each callback receives a single result.
 */
package com.dralafen.files.clean.guard.ad.homefloat;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.dralafen.files.clean.guard.ad.AdManagerRouter;
import com.dralafen.files.clean.guard.ad.cache.AdLoadTask;
import com.dralafen.files.clean.guard.cache.AnalyticsHelper;
import com.dralafen.files.clean.guard.analytics.LifecycleStats;
import com.dralafen.files.clean.guard.common.ad.display.AdViewBinder;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.dralafen.files.clean.guard.common.callback.ValueCallback;
import com.dralafen.files.clean.guard.common.util.LogTag;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.tencent.mmkv.MMKV;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import java.util.HashMap;
import java.util.Map;

public class SplashAdManager implements Handler.Callback {
    /**
     * Timeout and splash-out end the splash only when an ad is ready, while final always ends it.
     */
    private static final int MSG_LOAD_TIMEOUT = 3;
    private static final int MSG_SPLASH_FINAL = 5;
    private static final int MSG_SPLASH_OUT = 4;
    private static volatile SplashAdManager instance;
    private LogTag logger = LogTag.forClass(getClass());
    /**
     * Main-thread handler with this object as callback; dismiss clears all three message codes
     * from it.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), this);
    /**
     * dismiss does nothing while this is null and resets it to null after delivering.
     */
    public ValueCallback<AdLoadTask> callback;

    /**
     * Double-checked locking on the volatile field builds the single instance lazily.
     */
    public static SplashAdManager getInstance() {
        if (instance == null) {
            synchronized (SplashAdManager.class) {
                if (instance == null) {
                    instance = new SplashAdManager();
                }
            }
        }
        return instance;
    }

    private SplashAdManager() {
    }

    /**
     * 显示一个自渲染开屏广告
     */
    public static boolean show(AdLoadTask task, RelativeLayout layout, AdLoadTask.TaskListener listener) {
        // Returns false without touching the layout if the task, layout, payload or renderer is
        // missing; true means the ad was bound.
        if (task != null && layout != null) {
            AdPayload adModel = task.adModel;
            if (adModel == null) {
                return false;
            }
            AdViewBinder adRender = AdManagerRouter.getInstance()
                .getSplashRender(adModel);
            if (adRender == null) {
                return false;
            }
            task.setTaskListener(listener);
            // Old child views are removed and the container is made visible before the renderer
            // fills it.
            layout.removeAllViews();
            layout.setVisibility(View.VISIBLE);
            layout.getContext();
            adRender.bind(adModel, layout);

            // The advertisement was shown, record state, stats etc.
            LifecycleStats lifecycleStats = LifecycleStats.getInstance();
            int adCode = adModel.code;
            Map<String, String> map = new HashMap<>();
            map.put("ad_type", String.valueOf(adCode));
            map.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
            // The flag defaults to true and is written false on the first show, so
            // life_splash_ad_first is tracked once while the stored flag persists, while
            // life_splash_ad is tracked on every show with the same ad type and OS fields.
            boolean isFirstShow = MMKV.defaultMMKV()
                .decodeBool("splash_ad_first", true);
            if (isFirstShow) {
                MMKV.defaultMMKV().encode("splash_ad_first", false);
                EventTracker.track(lifecycleStats.app, "life_splash_ad_first", map);
            }
            EventTracker.track(lifecycleStats.app, "life_splash_ad", map);

            // The TalkingData event is sent only once its SDK is marked initialized.
            if (AnalyticsHelper.getInstance().sdkInitialized) {
                TalkingDataAppCpa.onCustEvent3();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Timeout and splash-out fall through to the final case only when the SPLASH placement
            // has an ad; with none ready they return and leave the splash up.
            case MSG_LOAD_TIMEOUT:
            case MSG_SPLASH_OUT:
            {
                // do not dismiss when no ad is ready
                if (!AdPlacement.forType(AdPlacement.AdPlacementType.SPLASH).hasAd()) {
                    return true;
                }
            }
            case MSG_SPLASH_FINAL:
                dismiss();
                return true;
        }
        return true;
    }

    /**
     * 终止开屏
     */
    public final void dismiss() {
        // A null callback means there is no one to notify, which also makes a second dismiss a
        // no-op.
        if (callback == null) {
            return;
        }

        if (handler != null) {
            // Removing every pending code keeps a later timeout or final message from firing after
            // the result is delivered.
            handler.removeMessages(3);
            handler.removeMessages(MSG_SPLASH_OUT);
            handler.removeMessages(MSG_SPLASH_FINAL);
        }
        AdLoadTask adTask = AdPlacement.forType(AdPlacement.AdPlacementType.SPLASH).pickAd();

        callback.onValue(adTask);
        // Cleared after delivery so only one result reaches the callback.
        callback = null;
    }
}
