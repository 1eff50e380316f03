/*
 * Receives the splash ad load result, either an AdLoadTask or null, and drives LauncherActivity
 * onward. On success it reports the result and tries to show the ad in the splash container. It
 * then either navigates at once or waits for the ad to be dismissed, with a 10-second fallback. On
 * failure it reports that and navigates. Each path ends with an ad_splash_result event.
 */
package com.dralafen.files.clean.guard.activity.launcher;

import com.dralafen.files.clean.guard.ad.cache.AdLoadTask;
import com.dralafen.files.clean.guard.ad.homefloat.SplashAdManager;
import com.dralafen.files.clean.guard.analytics.AdResultReporter;
import com.dralafen.files.clean.guard.analytics.LifecycleStats;
import com.dralafen.files.clean.guard.common.callback.ValueCallback;
import com.dralafen.files.clean.guard.util.EventTracker;

import java.util.HashMap;
import java.util.Map;

final class SplashAdLoadedListener implements ValueCallback {
    private final LauncherActivity activity;

    @Override
    public final void onValue(Object params) {
        // 获取到广告load对象的回调
        // params must be an AdLoadTask or null; any other type throws here.
        AdLoadTask adLoadTask = (AdLoadTask) params;
        Map<String, String> eventValue = new HashMap<>();
        if (adLoadTask != null) {
            // Slot 1 is reported as successful before the show attempt, so a failed show still
            // counts as a successful load.
            AdResultReporter.reportSpaceResult(1, true);
            eventValue.put("status", "success");
            // Stored on the activity so that the click and show logging can read the ad's model
            // code.
            activity.splashAd = adLoadTask;
            if (!SplashAdManager.getInstance()
                    .show(adLoadTask, activity.mSplashAdContainer, new AdLoadTask.TaskListener() {
                        @Override
                        public void onAdDismissed() {
                            activity.proceedToMain();
                        }

                        @Override
                        public void onAdClicked() {
                            // Both splashAd and its adModel are checked, because the click is
                            // logged only when a model code is present.
                            if (activity.splashAd != null && activity.splashAd.adModel != null) {
                                Map<String, String> eventMap = new HashMap<>();
                                eventMap.put("ad_type", String.valueOf(activity.splashAd.adModel.code));
                                EventTracker.track(activity, "ad_splash_click", eventMap);
                            }
                        }

                        @Override
                        public void onAdShown() {

                        }
                    })) {
                // show returned false, so no ad is shown and the activity navigates right away.
                activity.proceedToMain();
            } else {
                if (activity.splashAd != null && activity.splashAd.adModel != null) {
                    Map<String, String> eventMap = new HashMap<>();
                    eventMap.put("ad_type", String.valueOf(activity.splashAd.adModel.code));
                    EventTracker.track(activity, "ad_splash_show", eventMap);
                    LifecycleStats.getInstance().reportShowAd();
                }
                // 开屏广告设置保底时间
                activity.mSplashAdContainer.postDelayed(() -> {
                    activity.proceedToMain();
                }, 10000);
            }
        } else {
            // A null task means no ad was loaded, and the activity goes straight to proceedToMain.
            AdResultReporter.reportSpaceResult(1, false);
            eventValue.put("status", "failed");
            activity.proceedToMain();
        }
        // Logged after either branch has started navigation, with status "success" or "failed".
        EventTracker.track(activity, "ad_splash_result", eventValue);
    }

    SplashAdLoadedListener(LauncherActivity params) {
        super();
        activity = params;
    }
}
