package com.dralafen.files.clean.guard.cache;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dralafen.files.clean.guard.ad.homefloat.InterstitialAdManager;
import com.dralafen.files.clean.guard.common.foreground.ActivityTracker;
import com.dralafen.files.clean.guard.model.RemoteConfig;

/**
 * The finish interstitial flag of the feature screens, and the general interstitial (slot 2)
 * shown over the screen a main feature click opened.
 */
public class PopupAdScheduler implements Handler.Callback {
    private static volatile PopupAdScheduler instance;

    /**
     * Set by a feature screen; HomeGuideHelper.showFinishAd clears it when it shows the ad.
     */
    public boolean finishAdPending;
    long lastPopupAdTime;
    private final Handler handler = new Handler(Looper.getMainLooper(), this);

    public static PopupAdScheduler getInstance() {
        if (instance == null) {
            synchronized (PopupAdScheduler.class) {
                if (instance == null) {
                    instance = new PopupAdScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * true arms the finish interstitial, false (leaving without cleaning) disarms it.
     */
    public void showPopup(boolean show) {
        finishAdPending = show;
    }

    /**
     * Outside review mode and at most once per showPopupAdDuration, the loaded general
     * interstitial is shown 1 s later.
     */
    public void onMainFuncClick() {
        if (RemoteConfigManager.getInstance().isRetinaEnabled()) {
            return;
        }
        if (System.currentTimeMillis() - lastPopupAdTime < RemoteConfig.getInstance().showPopupAdDuration) {
            return;
        }
        new DelayedChargeCheck(this, scheduled -> {
            if ((Boolean) scheduled) {
                lastPopupAdTime = System.currentTimeMillis();
            }
        }).invoke();
    }

    public void scheduleMessage(int what, long delayMs) {
        handler.removeMessages(what);
        handler.sendEmptyMessageDelayed(what, delayMs);
    }

    /**
     * Messages 1 (at once) and 2 (delayed) show the general interstitial over the current screen.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 1 && msg.what != 2) {
            return false;
        }
        ActivityTracker tracker = ActivityTracker.getInstance();
        Activity activity = tracker.currentActivity == null ? null : tracker.currentActivity.get();
        if (activity != null && !activity.isFinishing()) {
            InterstitialAdManager.getInterstitialInstance().showAd(activity, 2);
        }
        return true;
    }
}
