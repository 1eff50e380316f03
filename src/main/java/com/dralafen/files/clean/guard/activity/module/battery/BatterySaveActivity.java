/*
 * Drives the battery-saving screen through scan, clean and result stages. onCreate either reuses
 * the scanner's pending app list or asks the scanner to load a random 40 to 59 apps, then counts
 * up to that number over 2750 ms and calls startClean. startClean may first detour through a
 * battery-optimization dialog; otherwise it counts back down to zero over 5000 ms, fades the scan
 * views and arms BatteryCleanCallback on the success view. Finish ads shown through requestAction
 * park the next step in pendingAction, which onResume or the ad-close event later runs.
 */
package com.dralafen.files.clean.guard.activity.module.battery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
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
import com.dralafen.files.clean.guard.common.callback.Callback;
import com.dralafen.files.clean.guard.cache.CacheScanner;
import com.dralafen.files.clean.guard.cache.CleanTimeTracker;
import com.dralafen.files.clean.guard.cache.HomeGuideHelper;
import com.dralafen.files.clean.guard.cache.PopupAdScheduler;
import com.dralafen.files.clean.guard.dialog.BatteryOptimizationDialog;
import com.dralafen.files.clean.guard.holder.SizeHolder;
import com.dralafen.files.clean.guard.model.AppInfo;
import com.dralafen.files.clean.guard.model.CleanModel;
import com.dralafen.files.clean.guard.model.RemoteAdConfig;
import com.dralafen.files.clean.guard.permission.BatteryUtil;
import com.dralafen.files.clean.guard.permission.PermissionUtil;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.dralafen.files.clean.guard.util.RandomUtil;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.dralafen.files.clean.guard.view.ad.ResultPopupAdView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 省电页面
public class BatterySaveActivity extends BaseActivity {
    @BindView(R.id.number_scan_view)
    NumberScanView numberScanView;
    @BindView(R.id.circle_shrink)
    CircleShrinkView circle_shrink;
    @BindView(R.id.result_view)
    CleanResultView mResultView;
    @BindView(R.id.clean_success_view)
    CleanSuccessView mCleanSuccessView;
    @BindView(R.id.ripple_scan_view)
    WaterRippleScanView ripple_scan_view;
    @BindView(R.id.gradient_animation_view)
    GradientAnimationView mGradientAnimationView;

    @BindView(R.id.result_popup_ad_view)
    ResultPopupAdView mResultPopupAdView;

    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;

    /**
     * Filled either directly in onCreate or by CleanListCallback when the scanner's load delivers;
     * startClean hands it to circle_shrink, so it is null there if the load has not delivered yet.
     */
    List<CleanModel> cleanModels;
    /**
     * Number of apps the counter climbs to during analysis and falls from during cleaning.
     */
    private int scanCount;
    /**
     * Set only by requestAction when a finish ad appears; resumePendingAction runs it and resets
     * it to 0.
     */
    private int pendingAction = 0; // 0:无, 1:结果动画, 2:finish

    /**
     * Set by PermissionDialogCallback before the battery setting opens; onResume clears it so the
     * outcome is tracked and startClean retried just once per request.
     */
    boolean permissionRequested = false;
    /**
     * Back presses do nothing until BackEnabler sets this one second after onCreate.
     */
    boolean backEnabled = false;
    /**
     * Records whether onCreate chose to show the popup ad, which decides if BatteryCleanCallback
     * reports the popup outcome.
     */
    boolean popupAdShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_save);
        ButterKnife.bind(this);

        mResultView.setType(1);
        mCleanSuccessView.setVisibility(View.INVISIBLE);
        mNavigationView.setNavigationListener(this::onBackPressed);

        final CacheScanner scanner = CacheScanner.getInstance();
        scanner.handler.removeMessages(2);

        List<AppInfo> appInfos = scanner.pendingApps;
        if (appInfos == null) {
            // With no pending list a random count in [40, 60) is chosen; e.g. Math.random() of 0.5
            // gives 40 + 10 = 50, and the int cast truncates so 59 is the largest value.
            scanCount = (int) (40 + Math.random() * 20);
            CacheScanner.getInstance().loadCacheList(new CleanListCallback(this), scanCount);
        } else {
            // With a pending list the count is its real size, so an empty list makes the counter
            // run to 0.
            cleanModels = CleanModel.createListFromApp(appInfos);
            scanCount = appInfos.size();
        }

        CleanResultView.preloadAds();
        ripple_scan_view.setVisibility(View.VISIBLE);
        ripple_scan_view.startScan();
        numberScanView.setVisibility(View.VISIBLE);
        numberScanView.setUnit("款");
        numberScanView.setState(R.string.battery_being_analyzed);
        // startClean is handed as the completion callback of the 2750 ms count-up.
        numberScanView.animateTo(scanCount, 2750, this::startClean);

        PopupAdScheduler.getInstance().showPopup(true);
        EventBus.getDefault().register(this);

        // Back stays disabled for the first second; onBackPressed checks backEnabled.
        mNavigationView.postDelayed(new BackEnabler(this), 1000);

        // The popup ad is shown with the remotely configured probability, and the choice is kept
        // in popupAdShown.
        if (RandomUtil.isHit(RemoteAdConfig.getInstance().showFinishPopupRate)) {
            popupAdShown = true;
            mResultPopupAdView.showAd();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the battery-optimization setting: the flag is cleared first so later resumes
        // skip this, the outcome is tracked, and startClean is retried, which shows the dialog
        // again only if BatteryOptimizationDialog.shouldShow still asks for it.
        if (permissionRequested) {
            permissionRequested = false;
            Map<String, String> params = new HashMap<>();
            if (BatteryUtil.isIgnoringBattery(this)) {
                params.put("result", "success");
            } else {
                params.put("result", "failed");
            }
            EventTracker.track(this, "permission_ignore_battery_result", params);
            startClean();
        }
        // Also runs any step parked while a finish ad covered the screen; with pendingAction 0 it
        // does nothing.
        resumePendingAction();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops ad-close events from reaching this activity during teardown;
        // mResultView is checked because the binding's unbind can set it to null.
        EventBus.getDefault().unregister(this);
        CacheScanner.getInstance().scheduleScan();
        if (mResultView != null) {
            mResultView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // An open popup ad is closed first and the back press ends there.
        if (mResultPopupAdView != null && mResultPopupAdView.isShowing) {
            mResultPopupAdView.onClickClose();
            return;
        }
        // Otherwise back works only once backEnabled is set; if a finish ad appears, the exit is
        // parked as action 2 and done later by resumePendingAction.
        if (backEnabled && !requestAction(2)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // ResultViewCallback opens the result view's pending activity when the outcome value is
        // true.
        PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults, new ResultViewCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(SizeHolder sizeHolder) {
        // Only an event whose size is 1 resumes the parked step; any other value is ignored.
        if (sizeHolder.size == 1) {
            resumePendingAction();
        }
    }

    public final void startClean() {
        EventTracker.track(this, "battery_click_action");
        // When the dialog is needed the clean stops here; confirming it sets permissionRequested
        // so onResume calls startClean again.
        if (BatteryOptimizationDialog.shouldShow(this)) {
            BatteryOptimizationDialog dialog = new BatteryOptimizationDialog(this);
            dialog.confirmListener = new PermissionDialogCallback(this);
            dialog.show();
            return;
        }
        circle_shrink.setShrinkIcon(cleanModels);
        CleanTimeTracker.getInstance().recordCleanTime(2);
        ripple_scan_view.hideScan();
        ripple_scan_view.startCleaning();
        circle_shrink.startAnimation();
        numberScanView.setState(R.string.cleaning_consume_power);
        // Counts from scanCount down to 0 over 5000 ms, then stops circle_shrink and fades the
        // three scan views together over 500 ms.
        numberScanView.animateRange(scanCount, 0, 5000, new Callback() {
            @Override
            public final void invoke() {
                circle_shrink.stopped = true;
                ObjectAnimator animator3 = ObjectAnimator.ofFloat(numberScanView, "alpha", 1.0f, 0.0f);
                ObjectAnimator animator4 = ObjectAnimator.ofFloat(circle_shrink, "alpha", 1.0f, 0.0f);
                ObjectAnimator animator5 = ObjectAnimator.ofFloat(ripple_scan_view, "alpha", 1.0f, 0.0f);
                AnimatorSet animSet = new AnimatorSet();
                animSet.setInterpolator(new AccelerateDecelerateInterpolator());
                animSet.setDuration(500);
                animSet.play(animator3).with(animator4).with(animator5);
                animSet.start();
                animSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        // After the fade the success view is made visible, with
                        // BatteryCleanCallback as its completion to pick between popup ad, finish
                        // ad and result.
                        mCleanSuccessView.setTitle(R.string.clean_done);
                        mCleanSuccessView.setVisibility(View.VISIBLE);
                        mCleanSuccessView.setCompleteCallback(new BatteryCleanCallback(BatterySaveActivity.this));
                    }
                });
            }
        });
    }

    /**
     * Tries to show the finish ad and, only if it appeared, parks actionType so the step runs
     * after the ad closes; the returned flag lets callers skip running the step now.
     */
    final boolean requestAction(int actionType) {
        HomeGuideHelper.getInstance();
        boolean showed = HomeGuideHelper.showFinishAd(this);
        if (showed) {
            pendingAction = actionType;
        }
        return showed;
    }

    /**
     * Runs and clears the parked step: 2 leaves through the superclass back handling, bypassing
     * the popup and backEnabled checks, and 1 shows the success view then the result. It is
     * reached from both onResume and the ad-close event, and the reset to 0 keeps a step from
     * running twice.
     */
    private void resumePendingAction() {
        if (pendingAction == 2) {
            super.onBackPressed();
        } else if (pendingAction == 1) {
            mCleanSuccessView.show(this::showResult);
        }
        pendingAction = 0;
    }

    /**
     * Slides the result view up from one view-height below its laid-out position into place over
     * 500 ms; e.g. at y 300 with height 800 it starts at 1100 and moves to 300.
     */
    final void showResult() {
        EventTracker.track(this, "battery_result_show");
        mGradientAnimationView.startAnimation();
        mResultView.loadAds();
        float currentY = mResultView.getY();
        float targetY = currentY + mResultView.getHeight();
        mResultView.setY(targetY);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mResultView, "y", targetY, currentY);
        animator1.setDuration(500);
        animator1.setInterpolator(new AccelerateDecelerateInterpolator());
        animator1.start();
    }
}
