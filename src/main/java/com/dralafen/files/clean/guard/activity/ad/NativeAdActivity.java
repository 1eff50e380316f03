/*
 * Shows a native ad in a full-screen container, taken from one of several InterstitialAdManager
 * slots chosen by the intent's "extra_type" int. Both onCreate and onNewIntent go through
 * loadAdFromIntent. On first creation, a missing intent, ad, renderer or view finishes the
 * activity; a later intent that fails just leaves the current ad in place. The chosen slot is
 * stored in adSlot only once a view is built, and finish resets that slot. Back presses are
 * ignored until EnableBackRunnable sets canGoBack 500 ms after creation, while the close button
 * finishes at any time.
 */
package com.dralafen.files.clean.guard.activity.ad;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseActivity;
import com.dralafen.files.clean.guard.ad.AdManagerRouter;
import com.dralafen.files.clean.guard.ad.homefloat.InterstitialAdManager;
import com.dralafen.files.clean.guard.common.ad.AdListenerAdapter;
import com.dralafen.files.clean.guard.common.ad.display.AdViewCreator;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.dralafen.files.clean.guard.util.StatusBarUtil;

/**
 * Activity that shows a native interstitial ad.
 */
public class NativeAdActivity extends BaseActivity {
    @BindView(R.id.ad_container)
    RelativeLayout mAdContainer;
    @BindView(R.id.native_ad_top_space)
    Space mTopSpace;

    /**
     * Slot whose ad is currently on screen; null until a view has been built, and reset in finish.
     */
    private InterstitialAdManager adSlot;
    //可以返回键退出
    boolean canGoBack = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_ad);
        ButterKnife.bind(this);
        loadAdFromIntent(getIntent(), true);
        // Posted on the container so it runs on the UI thread after 500 ms; until then
        // onBackPressed does nothing.
        mAdContainer.postDelayed(new EnableBackRunnable(this), 500);
        // On KitKat and later the top spacer is given the status bar height so the ad starts below
        // the bar; the cast requires mTopSpace to sit in a ConstraintLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTopSpace.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(CleanApp.getInstance());
            mTopSpace.requestLayout();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadAdFromIntent(intent, false);
    }

    /**
     * finishOnFailure decides whether a failure closes the activity. It is true only on first creation.
     */
    private void loadAdFromIntent(Intent intent, boolean finishOnFailure) {
        if (intent == null) {
            if (finishOnFailure) {
                finish();
            }
            return;
        }
        // A missing extra defaults to 2, and any value other than 1, 3 or 4 (for example 2 or 7)
        // falls through to getInterstitialInstance.
        int type = intent.getIntExtra("extra_type", 2);
        InterstitialAdManager slot;
        if (type == 1) {
            slot = InterstitialAdManager.getFinishInstance();
        } else if (type == 3) {
            slot = InterstitialAdManager.getExitInstance();
        } else if (type == 4) {
            slot = InterstitialAdManager.getGiftInstance();
        } else {
            slot = InterstitialAdManager.getInterstitialInstance();
        }
        // Reads the slot's cached ad directly; a slot with no ad ends the load here.
        AdPayload ad = slot.currentAd;
        if (ad == null) {
            if (finishOnFailure) {
                finish();
            }
            return;
        }
        AdViewCreator adViewCreator = AdManagerRouter.getInstance().getNativeInterstitialRender(ad);
        if (adViewCreator == null) {
            if (finishOnFailure) {
                finish();
            }
            return;
        }
        new AdListenerAdapter() {
            @Override
            final public void onAdShown() {
                if (adSlot != null) {
                    adSlot.trackShow();
                }
            }
            @Override
            final public void onAdClicked() {
                if (adSlot != null) {
                    adSlot.trackClick();
                }
            }
        };
        View adView = adViewCreator.createView(this, ad);
        if (adView == null) {
            if (finishOnFailure) {
                finish();
            }
            return;
        }
        // adSlot is replaced only after a view exists, so a failed new intent keeps both tracking
        // and the reset in finish tied to the ad already shown.
        adSlot = slot;
        // Detaches the view from any earlier parent first, since addView throws
        // IllegalStateException for a child that already has one.
        ViewGroup parent = (ViewGroup) adView.getParent();
        if (parent != null) {
            parent.removeView(adView);
        }
        // Drops the previous ad so only one view fills the container.
        mAdContainer.removeAllViews();
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mAdContainer.addView(adView, relativeParams);
    }

    @Override
    public void finish() {
        // When no ad was ever shown, adSlot is null and no slot is reset.
        if (adSlot != null) {
            adSlot.reset();
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Until the delayed runnable has run, back presses are swallowed.
        if (canGoBack) {
            finish();
        }
    }

    @OnClick(R.id.ad_close_ad)
    public void onClick(View v) {
        finish();
    }
}
