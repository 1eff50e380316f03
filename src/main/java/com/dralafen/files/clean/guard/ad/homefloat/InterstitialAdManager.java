/*
 * Keeps four lazily made managers, one per interstitial placement, each tied to the shared
 * AdPlacement of its type and to an event-name prefix. showAd takes one loaded task from the
 * placement, stores it with the caller's type, hooks the task's listener and starts the ad screen.
 * The task's click and show callbacks feed trackClick and trackShow. Its dismiss callback runs
 * reset, which releases the task and posts the stored type. reset does nothing until showAd has
 * stored an ad.
 */
package com.dralafen.files.clean.guard.ad.homefloat;

import android.app.Activity;
import android.content.Intent;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.activity.ad.NativeAdActivity;
import com.dralafen.files.clean.guard.activity.ad.PopTaskProxyActivity;
import com.dralafen.files.clean.guard.ad.cache.AdLoadTask;
import com.dralafen.files.clean.guard.analytics.LifecycleStats;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.dralafen.files.clean.guard.holder.SizeHolder;
import com.dralafen.files.clean.guard.util.EventTracker;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * One interstitial slot. showAd opens the ad screen with "extra_type" = the slot number (1 finish,
 * 2 interstitial, 3 exit, 4 gift); when the ad closes, a SizeHolder with that number is posted.
 */
public final class InterstitialAdManager {
    private static InterstitialAdManager finishInstance;
    private static InterstitialAdManager interstitialInstance;
    private static InterstitialAdManager exitInstance;
    private static InterstitialAdManager giftInstance;

    /**
     * Comes from AdPlacement.forType, so it is the same cached placement and loader that any other
     * code asking for this type uses.
     */
    public final AdPlacement placement;
    public AdPayload currentAd;
    /**
     * Prefix of the tracked events: the finish manager sends "ad_interstitial_finish_show" and
     * "ad_interstitial_finish_click".
     */
    private final String eventName;
    private AdLoadTask currentTask;
    /**
     * The slot number given to the last successful showAd; reset posts it, so the receiving screen
     * can tell which interstitial closed.
     */
    private int type;

    private InterstitialAdManager(AdPlacement.AdPlacementType placementType, String eventName) {
        this.placement = AdPlacement.forType(placementType);
        this.eventName = eventName;
    }

    /**
     * Synchronized so two threads asking first at the same time still get a single manager; the
     * other three getters work the same way.
     */
    public static synchronized InterstitialAdManager getFinishInstance() {
        if (finishInstance == null) {
            finishInstance = new InterstitialAdManager(AdPlacement.AdPlacementType.INTERSTITIAL_FINISH, "ad_interstitial_finish");
        }
        return finishInstance;
    }

    public static synchronized InterstitialAdManager getInterstitialInstance() {
        if (interstitialInstance == null) {
            interstitialInstance = new InterstitialAdManager(AdPlacement.AdPlacementType.INTERSTITIAL, "ad_interstitial");
        }
        return interstitialInstance;
    }

    public static synchronized InterstitialAdManager getExitInstance() {
        if (exitInstance == null) {
            exitInstance = new InterstitialAdManager(AdPlacement.AdPlacementType.INTERSTITIAL_EXIT, "ad_interstitial_exit");
        }
        return exitInstance;
    }

    public static synchronized InterstitialAdManager getGiftInstance() {
        if (giftInstance == null) {
            giftInstance = new InterstitialAdManager(AdPlacement.AdPlacementType.INTERSTITIAL_GIFT, "ad_interstitial_gift");
        }
        return giftInstance;
    }

    /**
     * Returns false, starting nothing, when the placement has no ad ready.
     */
    public boolean showAd(Activity activity, int type) {
        // A ready placement is not enough on its own: pickAd can still return no task, or a task
        // without a payload, which is checked next.
        if (activity == null || !placement.hasAd()) {
            return false;
        }
        AdLoadTask task = placement.pickAd();
        if (task == null || task.adModel == null) {
            return false;
        }
        // State is set only once a task with a payload is in hand, so a refused call leaves the
        // previous type, task and payload untouched.
        this.type = type;
        currentTask = task;
        currentAd = task.adModel;
        task.setTaskListener(new AdLoadTask.TaskListener() {
            @Override
            public void onAdClicked() {
                trackClick();
            }

            @Override
            public void onAdShown() {
                trackShow();
            }

            @Override
            public void onAdDismissed() {
                reset();
            }
        });
        // Codes that RemoteAdUnit marks as interstitial go to the proxy screen; every other
        // payload is drawn by the native ad screen.
        Intent intent = new Intent(activity, RemoteAdUnit.isInterstitialAd(currentAd.code)
                ? PopTaskProxyActivity.class : NativeAdActivity.class);
        intent.putExtra("extra_type", type);
        activity.startActivity(intent);
        return true;
    }

    public void trackShow() {
        if (currentAd != null) {
            Map<String, String> map = new HashMap<>();
            map.put("ad_type", String.valueOf(currentAd.code));
            EventTracker.track(CleanApp.getInstance(), eventName + "_show", map);
            // Shows also count toward lifecycle stats; clicks are only tracked as events.
            LifecycleStats.getInstance().reportShowAd();
        }
    }

    public void trackClick() {
        if (currentAd != null) {
            Map<String, String> map = new HashMap<>();
            map.put("ad_type", String.valueOf(currentAd.code));
            EventTracker.track(CleanApp.getInstance(), eventName + "_click", map);
        }
    }

    /**
     * The ad has closed: drops it and tells the waiting screens, once per shown ad.
     */
    public void reset() {
        if (currentAd == null) {
            return;
        }
        // Cleared before the release and the post, so a second dismiss for the same ad returns at
        // the check above and posts nothing more.
        currentAd = null;
        if (currentTask != null) {
            currentTask.release();
            currentTask = null;
        }
        EventBus.getDefault().post(new SizeHolder(type));
    }
}
