/*
 * Runs the CPU cooling screen. It either counts up to the current temperature with ripple and snow
 * animations or, if cooling ran recently, shows the finished state at once. Both paths end in a
 * success view and a result panel that slides up. A finish ad may take over an exit, and the
 * wanted action is then kept in pendingAction and replayed on resume or when a SizeHolder event of
 * size 1 arrives. Small helper classes in this package hold the activity and drive the timed
 * steps: EnableExitRunnable unlocks back after one second, and ResetAnimationRunnable fades the
 * visuals and calls showResult.
 */
package com.dralafen.files.clean.guard.activity.module.cool;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseActivity;
import com.dralafen.files.clean.guard.activity.module.battery.view.WaterRippleScanView;
import com.dralafen.files.clean.guard.activity.module.cool.view.SnowFallView;
import com.dralafen.files.clean.guard.holder.BuildFlags;
import com.dralafen.files.clean.guard.holder.SizeHolder;
import com.dralafen.files.clean.guard.cache.BatteryMonitor;
import com.dralafen.files.clean.guard.cache.CleanTimeTracker;
import com.dralafen.files.clean.guard.cache.HomeGuideHelper;
import com.dralafen.files.clean.guard.cache.PopupAdScheduler;
import com.dralafen.files.clean.guard.cache.RemoteConfigManager;
import com.dralafen.files.clean.guard.model.RemoteAdConfig;
import com.dralafen.files.clean.guard.permission.PermissionUtil;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.dralafen.files.clean.guard.util.RandomUtil;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.dralafen.files.clean.guard.view.ad.ResultPopupAdView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CPUCoolActivity extends BaseActivity {
    @BindView(R.id.navigation_view) NavigationView mNavigationView;
    @BindView(R.id.ripple_scan_view) WaterRippleScanView ripple_scan_view;
    @BindView(R.id.number_scan_view) NumberScanView numberScanView;
    @BindView(R.id.speed_place_holder_top) View mSpeedPlaceHolderTop;
    @BindView(R.id.snow_fall_view) SnowFallView snow_fall_view;
    @BindView(R.id.clean_success_view) CleanSuccessView mCleanSuccessView;
    @BindView(R.id.result_view) CleanResultView mResultView;
    @BindView(R.id.gradient_animation_view) GradientAnimationView mGradientAnimationView;
    @BindView(R.id.result_popup_ad_view) ResultPopupAdView mResultPopupAdView;
    /**
     * Values for pendingAction; 0 means nothing is waiting.
     */
    private static final int ACTION_SHOW_RESULT = 1;
    private static final int ACTION_FINISH = 2;
    /**
     * Set by tryAction when an ad is shown; runPendingAction performs it and resets it to 0.
     */
    private int pendingAction = 0;
    /**
     * False for the first second after onCreate, so back presses do nothing until
     * EnableExitRunnable sets it.
     */
    boolean readyToExit = false;
    /**
     * Read from BatteryMonitor at creation; the count-up animation ends at this value.
     */
    int startTemperature;
    boolean popupAdShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_cool);
        ButterKnife.bind(this);
        mResultView.setType(3);
        snow_fall_view.setAlpha(0);
        mCleanSuccessView.setVisibility(View.INVISIBLE);
        ripple_scan_view.setRippleIcon(R.drawable.ic_test_cool);
        // The navigation back action finishes directly, bypassing the readyToExit and ad checks in
        // onBackPressed.
        mNavigationView.setNavigationListener(this::finish);
        startTemperature = BatteryMonitor.getInstance().getTemperature();
        CleanResultView.preloadAds();

        // Key 4 is the same key CoolScanEndListener records, so a repeat visit within the
        // tracker's window skips the scan and shows the title without a temperature drop.
        boolean recentlyCleaned = CleanTimeTracker.getInstance()
                .isRecentlyCleaned(4);
        if (recentlyCleaned) {
            numberScanView.setVisibility(View.INVISIBLE);
            ripple_scan_view.setVisibility(View.INVISIBLE);
            showResult(false);
        } else {
            ripple_scan_view.setVisibility(View.VISIBLE);
            ripple_scan_view.startScan();
            numberScanView.setVisibility(View.VISIBLE);
            // The unit is the degree Celsius sign, and the count runs to startTemperature over
            // 2750 ms.
            numberScanView.setUnit("\u2103");
            numberScanView.setState(R.string.testing_cool);
            numberScanView.animateTo(startTemperature, 2750, new CpuCoolStartAction(this));
        }
        PopupAdScheduler.getInstance().showPopup(true);

        // Registered here and unregistered in onDestroy, so onInterstitialAdClose receives events
        // only during the activity's lifetime.
        EventBus.getDefault().register(this);
        mNavigationView.postDelayed(new EnableExitRunnable(this), 1000);

        // The popup ad is shown only when RandomUtil.isHit accepts the remote rate and retina is
        // disabled; popupAdShown records that it was shown.
        int showAdRate = RemoteAdConfig.getInstance().showFinishPopupRate;
        if (RandomUtil.isHit(showAdRate)) {
            boolean isRetinaEnabled = RemoteConfigManager.getInstance().isRetinaEnabled();
            if (!isRetinaEnabled) {
                popupAdShown = true;
                mResultPopupAdView.showAd();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replays an action deferred by tryAction; with nothing pending it only resets
        // pendingAction to 0.
        runPendingAction();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // mResultView is null if the bindings have already been cleared.
        if (mResultView != null) mResultView.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // An open popup ad takes the back press and is closed instead.
        if (mResultPopupAdView != null && mResultPopupAdView.isShowing) {
            mResultPopupAdView.onClickClose();
            return;
        }
        // After readyToExit, a finish ad may defer the exit into pendingAction; otherwise the
        // activity closes now.
        if (readyToExit) {
            if (!tryAction(ACTION_FINISH)) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // ResultAnimCallback opens the result view's pending activity when the outcome value is
        // true.
        PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults,
                new ResultAnimCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(SizeHolder sizeHolder) {
        // Only size 1 replays the pending action; every other value is ignored.
        switch (sizeHolder.size) {
            case 1:
                runPendingAction();
                break;
        }
    }

    void showResult(boolean action) {
        if (action) {
            // 2 + random in [0,4) truncates to a drop of 2 to 5 degrees; for example 0.7 × 4 =
            // 2.8, and 2 + 2.8 = 4.8 gives 4.
            int temperature = (int) (2 + Math.random() * 4);
            BatteryMonitor batteryMonitor = BatteryMonitor.getInstance();
            // The drop is kept in the BatteryMonitor singleton's temperatureOffset, so it outlives
            // this activity.
            batteryMonitor.temperatureOffset -= temperature;
            EventBus.getDefault().post(new BuildFlags());
            // A drop of 3 gives "-3℃" and a full-width comma, followed by the coolling_finished
            // string.
            String title = String.format("-%d\u2103\uff0c%s", temperature, getString(R.string.coolling_finished));
            mCleanSuccessView.setTitle(title);
        } else {
            mCleanSuccessView.setTitle(R.string.coolling_finished_done);
        }
        mCleanSuccessView.setVisibility(View.VISIBLE);
        mCleanSuccessView.setCompleteCallback(new CpuCoolFinishAction(this));
    }

    /**
     * Returns true when HomeGuideHelper shows a finish ad, and the action is then stored for
     * runPendingAction; on false the caller must act itself.
     */
    final boolean tryAction(int action) {
        HomeGuideHelper guideHelper = HomeGuideHelper.getInstance();
        boolean showAd = guideHelper.showFinishAd(this);
        if (showAd) {
            pendingAction = action;
        }
        return showAd;
    }

    private void runPendingAction() {
        if (pendingAction == ACTION_FINISH) {
            // Calls the superclass directly so the readyToExit and ad checks in onBackPressed are
            // not repeated.
            super.onBackPressed();
        } else if (pendingAction == ACTION_SHOW_RESULT) {
            mCleanSuccessView.show(this::showResultView);
        }
        // Cleared after either branch, so a later resume or event does not run it again.
        pendingAction = 0;
    }

    final void showResultView() {
        EventTracker.track(this, "cpu_result_show");
        mGradientAnimationView.startAnimation();
        mResultView.loadAds();
        // Slides the panel from one panel height below its laid-out y up to that y in 500 ms; y
        // 400 with height 800 animates from 1200 to 400.
        final float targetTranslationY = mResultView.getY();
        mResultView.setY(targetTranslationY + mResultView.getHeight());
        ObjectAnimator animator = ObjectAnimator.ofFloat(mResultView, "y",
                targetTranslationY + mResultView.getHeight(), targetTranslationY);
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }
}
