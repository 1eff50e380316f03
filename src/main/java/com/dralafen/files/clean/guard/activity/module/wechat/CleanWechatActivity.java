/*
 * Runs the WeChat cache cleaning screen. onCreate starts the ripple and a background scan.
 * onWechatScanned totals the found sizes and counts the number view up to that total, passing
 * WechatScanStarter as the next step. Ads can interrupt: requestPendingAction stores what to do
 * after a finish ad, and runPendingAction performs it from onResume or from the EventBus ad-close
 * event.
 */
package com.dralafen.files.clean.guard.activity.module.wechat;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseActivity;
import com.dralafen.files.clean.guard.activity.module.battery.view.CircleShrinkView;
import com.dralafen.files.clean.guard.activity.module.battery.view.WaterRippleScanView;
import com.dralafen.files.clean.guard.cache.ClientInfoProvider;
import com.dralafen.files.clean.guard.cache.HomeGuideHelper;
import com.dralafen.files.clean.guard.cache.PopupAdScheduler;
import com.dralafen.files.clean.guard.cache.RemoteConfigManager;
import com.dralafen.files.clean.guard.cache.scan.WechatCacheScanner;
import com.dralafen.files.clean.guard.holder.SizeHolder;
import com.dralafen.files.clean.guard.model.RemoteAdConfig;
import com.dralafen.files.clean.guard.model.WechatCacheModel;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.dralafen.files.clean.guard.util.RandomUtil;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.dralafen.files.clean.guard.view.ad.ResultPopupAdView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CleanWechatActivity extends BaseActivity {
    @BindView(R.id.navigation_view) NavigationView mNavigationView;
    @BindView(R.id.ripple_scan_view) WaterRippleScanView ripple_scan_view;
    @BindView(R.id.number_scan_view) NumberScanView numberScanView;
    @BindView(R.id.circle_shrink) CircleShrinkView circle_shrink;
    @BindView(R.id.clean_success_view) CleanSuccessView mCleanSuccessView;
    @BindView(R.id.result_view) CleanResultView mResultView;
    @BindView(R.id.gradient_animation_view) GradientAnimationView mGradientAnimationView;
    @BindView(R.id.result_popup_ad_view) ResultPopupAdView mResultPopupAdView;

    long cacheSize = 0;
    List<WechatCacheModel> wechatCaches;

    /**
     * Holds one ACTION_ value, or 0 for none. It is set only when a finish ad was shown, a later
     * request replaces an earlier one, and it is cleared after every runPendingAction.
     */
    private int pendingAction = 0;
    final static int ACTION_AD_RETURN = 1;
    final static int ACTION_FINISH = 1 << 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_clean_wechat);
        ButterKnife.bind(this);

        mResultView.setType(4);
        mCleanSuccessView.setVisibility(View.INVISIBLE);
        mNavigationView.setNavigationListener(this::onBackPressed);
        ripple_scan_view.setRippleIcon(R.drawable.ic_wechat);
        ripple_scan_view.startScan();

        numberScanView.setState(R.string.wechat_file_scanning);
        numberScanView.setNumberFormatter(new NumberFormatter(this));
        numberScanView.setNumber(0);

        // The scan runs in the background; its result starts the count-up in onWechatScanned.
        WechatCacheScanner.getInstance().new WechatScanTask(this, this::onWechatScanned)
                .executeOnExecutor(ClientInfoProvider.getInstance().getExecutor(), new Object[0]);
        EventBus.getDefault().register(this);

        // Until this fires, backPressEnabled stays false and onBackPressed does nothing beyond
        // closing a showing popup ad.
        mNavigationView.postDelayed(new BackPressEnabler(this), 1000);

        // The popup appears only when the random draw hits the configured rate and the remote
        // retina flag is off; popupShown records that it did.
        if (RandomUtil.isHit(RemoteAdConfig.getInstance().showFinishPopupRate) && !RemoteConfigManager.getInstance().isRetinaEnabled()) {
            popupShown = true;
            mResultPopupAdView.showAd();
        }
        PopupAdScheduler.getInstance().showPopup(true);
        CleanResultView.preloadAds();
    }

    /**
     * Runs when the background scan reports. A null result leaves wechatCaches unchanged and the
     * size at 0, which the fallback below then replaces.
     */
    final void onWechatScanned(WechatCacheScanner.WechatScanResult result) {
        this.cacheSize = 0;
        if (result != null) {
            wechatCaches = WechatCacheModel.createWechatList(result);
            for (WechatCacheModel model : wechatCaches) {
                cacheSize += model.size;
            }
        }
        // fall back to a random 200-500 MB when little cache was found
        if (cacheSize <= 100 * 1024 * 1024) {
            cacheSize = RandomUtil.randomInt(200, 500) * 1024 * 1024;
        }
        // The counter animates to cacheSize over 3250 ms, with a WechatScanStarter handed over as
        // the next step.
        numberScanView.animateTo(cacheSize, 3250, new WechatScanStarter(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers the screen coming back to the foreground after a finish ad; with nothing pending
        // this only resets pendingAction to 0.
        runPendingAction();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mResultView != null) {
            mResultView.release();
        }
        super.onDestroy();
    }

    boolean backPressEnabled = false;
    boolean popupShown = false;

    @Override
    public void onBackPressed() {
        if (mResultPopupAdView != null && mResultPopupAdView.isShowing) {
            mResultPopupAdView.onClickClose();
            return;
        }
        // If a finish ad was shown, the exit is stored as ACTION_FINISH and carried out later by
        // runPendingAction instead of now.
        if (backPressEnabled && !requestPendingAction(ACTION_FINISH)) {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(SizeHolder event) {
        // Only events whose size is 1 run the pending action; MAIN thread mode lets the handler
        // touch views.
        if (event.size == 1) {
            runPendingAction();
        }
    }

    final boolean requestPendingAction(int action) {
        boolean hasad = HomeGuideHelper.getInstance().showFinishAd(this);
        if (hasad) {
            pendingAction = action;
        }
        return hasad;
    }

    /**
     * onResume and the ad-close event both call this, and resetting pendingAction to 0 makes the
     * second call do nothing. super.onBackPressed bypasses this class's override, so the popup and
     * ad checks are not repeated on exit.
     */
    private void runPendingAction() {
        if (pendingAction == ACTION_FINISH) {
            super.onBackPressed();
        } else if (pendingAction == ACTION_AD_RETURN) {
            mCleanSuccessView.show(this::showResultAnimation);
        }
        pendingAction = 0;
    }

    final void showResultAnimation() {
        EventTracker.track(this, "wechat_result_show");
        mGradientAnimationView.startAnimation();
        mResultView.loadAds();
        // Example: a view at y 200 that is 1000 px tall is moved to 1200, just below its laid-out
        // place. It then slides back to 200 over 500 ms.
        float originY = mResultView.getY();
        float fromY = originY + mResultView.getHeight();
        mResultView.setY(fromY);
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(mResultView, "y", fromY, originY);
        yAnimator.setDuration(500);
        yAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        yAnimator.start();
    }
}
