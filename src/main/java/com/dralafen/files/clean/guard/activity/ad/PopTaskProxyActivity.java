/*
 * Shows an interstitial ad through an AdShower, then closes itself when showing fails, when the
 * user touches the screen, or when an event reports the ad closed. onCreate registers with
 * EventBus, picks the ad from a slot chosen by "extra_type" (1, 3, or otherwise the default slot)
 * and checks that its code is an interstitial. onDestroy unregisters.
 */
package com.dralafen.files.clean.guard.activity.ad;

import android.os.Bundle;
import android.view.MotionEvent;

import com.dralafen.files.clean.guard.activity.base.BaseActivity;
import com.dralafen.files.clean.guard.ad.AdManagerRouter;
import com.dralafen.files.clean.guard.ad.homefloat.InterstitialAdManager;
import com.dralafen.files.clean.guard.common.ad.display.AdShower;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.dralafen.files.clean.guard.holder.SizeHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * An activity that acts as a proxy to show an interstitial ad.
 */
public class PopTaskProxyActivity extends BaseActivity {
    private int adType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Stored so onInterstitialAdClose can compare it with the event's size field.
        adType = getIntent().getIntExtra("extra_type", 2);
        AdPayload ad;
        if (adType == 1) {
            ad = InterstitialAdManager.getFinishInstance().currentAd;
        } else if (adType == 3) {
            ad = InterstitialAdManager.getExitInstance().currentAd;
        } else {
            ad = InterstitialAdManager.getInterstitialInstance().currentAd;
        }
        // A null ad, or a code that is not an interstitial, finishes at once without showing
        // anything.
        if (ad == null || !RemoteAdUnit.isInterstitialAd(ad.code)) {
            finish();
            return;
        }

        AdManagerRouter dispatcher = AdManagerRouter.getInstance();
        AdShower adShower = dispatcher.getInterstitialRender(this, ad);
        if (adShower == null) {
            finish();
            return;
        }
        boolean success = adShower.show(this, ad);
        if (!success) {
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch finishes the activity, and the event is reported as not handled.
        finish();
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(SizeHolder sizeHolder) {
        // Close events for other types are ignored: with adType 1, an event whose size is 3 leaves
        // this activity open.
        if (sizeHolder.size == adType) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register call, which onCreate makes before any early finish.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
