/*
 * Screen with two tabs, one for uninstalling apps and one for deleting APK files, plus a
 * scan-and-clean animation area and an ad card. onCreate binds the views, builds the pager, keeps
 * the tab strip and pager in step both ways and registers with EventBus. Going back or showing the
 * clean result can wait behind a finish ad: showInterstitialAd records the reason in
 * pendingAction. That action runs later, in onResume or when a SizeHolder event of size 1 arrives.
 * cleanModels and totalSize are package-visible state that listeners such as ScanEndListener read.
 */
package com.dralafen.files.clean.guard.activity.module.appmanager;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.appmanager.tab.TabEntity;
import com.dralafen.files.clean.guard.activity.module.battery.view.CircleShrinkView;
import com.dralafen.files.clean.guard.activity.module.battery.view.WaterRippleScanView;
import com.dralafen.files.clean.guard.ad.homefloat.AdPlacement;
import com.dralafen.files.clean.guard.common.util.LogTag;
import com.dralafen.files.clean.guard.cache.CacheScanner;
import com.dralafen.files.clean.guard.cache.HomeGuideHelper;
import com.dralafen.files.clean.guard.dialog.DeleteFilesDialog;
import com.dralafen.files.clean.guard.holder.SizeHolder;
import com.dralafen.files.clean.guard.model.ApkInfo;
import com.dralafen.files.clean.guard.model.CleanModel;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.dralafen.files.clean.guard.util.FileDeleter;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.dralafen.files.clean.guard.view.ad.CommonShortCardAdView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tendcloud.dot.DotActivityLifeCycleManager;
import com.tendcloud.dot.DotOnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppManagerActivity extends AppCompatActivity {


    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.number_scan_view)
    NumberScanView numberScanView;
    @BindView(R.id.ad_view)
    CommonShortCardAdView adView;

    @BindView(R.id.ripple_scan_view)
    WaterRippleScanView ripple_scan_view;
    @BindView(R.id.circle_shrink)
    CircleShrinkView circle_shrink;
    @BindView(R.id.clean_success_view)
    CleanSuccessView mCleanSuccessView;
    @BindView(R.id.gradient_animation_view)
    GradientAnimationView mGradientAnimationView;
    @BindView(R.id.result_view)
    CleanResultView mResultView;

    /**
     * Pages and tab titles are matched by index, so both lists must be filled in the same order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabItems = new ArrayList<>();

    @BindView(R.id.app_manager_vp)
    ViewPager app_manager_vp;
    @BindView(R.id.common_tab)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.app_content_view)
    View app_content_view;
    /**
     * Read by ScanEndListener as the starting value of the counter animation.
     */
    long totalSize;
    /**
     * deleteSelectedApks casts each entry's data to ApkInfo, and circle_shrink takes this list for
     * its icons.
     */
    List<CleanModel> cleanModels = new ArrayList<>();
    DeleteFilesDialog loadingDialog;
    private LogTag logger = new LogTag(getClass());
    /**
     * The action to run after an interstitial closes: one of the three constants below.
     * handlePendingAction resets it to NoPendingAction after each run.
     */
    private int pendingAction = NoPendingAction;
    private static final int NoPendingAction = 0;
    private static final int PendingActionBack = 2;
    private static final int PendingActionClean = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each lifecycle callback is forwarded to DotActivityLifeCycleManager so that library
        // follows this activity's state.
        DotActivityLifeCycleManager.getInstance().dispatchActivityCreated(this, savedInstanceState);
        setContentView(R.layout.activity_app_manager);
        // Must run before any @BindView field is used below.
        ButterKnife.bind(this);

        numberScanView.setNumberFormatter(new UnitFormatter(this));
        ripple_scan_view.hideScan();
        mResultView.setType(7);

        navigationView.setNavigationListener(() -> onBackPressed());

        // Index 0 is uninstall and index 1 is APK, in the same order as the titles below, because
        // a tab position is used directly as the pager item.
        fragments.add(new UnInstallAppFragment());
        fragments.add(new DeleteApkFragment());
        tabItems.add(new TabEntity(getResources().getString(R.string.app_manager_uninstall_app)));
        tabItems.add(new TabEntity(getResources().getString(R.string.app_manager_apk)));
        app_manager_vp.setAdapter(new AppManagerPagerAdapter(getSupportFragmentManager(), fragments));
        commonTabLayout.setTabData(tabItems);
        // Tab selection drives the pager; the page-change listener below drives the tab strip, so
        // swiping and tapping stay in step.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public final void onTabSelect(int position) {
                app_manager_vp.setCurrentItem(position);
            }

            public final void onTabReselect(int position) {
            }
        });

        // The page listener is wrapped by DotOnPageChangeListener before being added to the pager.
        app_manager_vp.addOnPageChangeListener(DotOnPageChangeListener.getDotOnPageChangeListener(app_manager_vp, new ViewPager.OnPageChangeListener() {

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public final void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);

            }

            @Override
            public final void onPageScrollStateChanged(int state) {

            }
        }));

        // Opens on the uninstall tab.
        app_manager_vp.setCurrentItem(0);

        // Stays hidden until cleaning ends, when CleanCompleteListener makes it visible.
        mCleanSuccessView.setVisibility(View.INVISIBLE);
        ripple_scan_view.setRippleIcon(R.drawable.ic_ripple_bin);
        numberScanView.setState(R.string.cleanning_notification);

        adView.setOnAdEventListener(new CommonShortCardAdView.OnAdEventListener() {
            @Override
            public final String getClickEventName() {
                return "app_manager_alert_click";
            }

            @Override
            public final String getShowEventName() {
                return "app_manager_alert_show";
            }
        });
        // Paired with unregister in onDestroy; without this, onInterstitialAdClose would never
        // receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DotActivityLifeCycleManager.getInstance().dispatchActivityResumed(this);
        // Runs any action that was put off while an ad was shown; if nothing is pending this only
        // resets the field.
        handlePendingAction();

        if (adView != null) {
            adView.startRefresh(AdPlacement.AdPlacementType.APP_COMMON_SHORT);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no ad-close event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        CacheScanner.getInstance().scheduleScan();
        if (mResultView != null) {
            mResultView.release();
        }

        if (adView != null) {
            adView.release();
        }
        super.onDestroy();
        DotActivityLifeCycleManager.getInstance().dispatchActivityDestroyed(this);
    }

    @Override
    public void onBackPressed() {
        // If the finish ad shows, going back is put off: pendingAction becomes PendingActionBack
        // and handlePendingAction closes the screen later. Otherwise the screen closes at once.
        if (!showInterstitialAd(PendingActionBack)) {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(SizeHolder holder) {
        // Only size 1 triggers the pending action; any other value is ignored, leaving the action
        // for onResume.
        if (holder.size == 1) {
            handlePendingAction();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        DotActivityLifeCycleManager.getInstance().dispatchActivityPaused(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStopped(this);
        if (adView != null) {
            adView.cancelRefresh();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStarted(this);
    }

    final boolean showInterstitialAd(int reason) {
        HomeGuideHelper.getInstance();
        boolean success = HomeGuideHelper.showFinishAd(this);
        // The reason is stored only when the ad actually shows, so a failed ad never leaves an
        // action pending.
        if (success) {
            pendingAction = reason;
        }

        return success;
    }

    private void handlePendingAction() {
        if (pendingAction == PendingActionBack) {
            // Calls the superclass directly, skipping this class's onBackPressed, so the ad is not
            // offered a second time.
            super.onBackPressed();

        } else if (pendingAction == PendingActionClean) {
            // Shows the success view, which calls playResultAnimation when it is done.
            mCleanSuccessView.show(this::playResultAnimation);
        }

        // Reset on every call, so a deferred action runs at most once even if both onResume and
        // the ad-close event arrive.
        pendingAction = NoPendingAction;
    }

    final void playResultAnimation() {

        EventTracker.track(this, "battery_result_show");

        // The gradient animation and the ad loading start before the result view slides in.
        mGradientAnimationView.startAnimation();
        mResultView.loadAds();

        // Shifts the result view down by its own height, then animates y back to where it was over
        // 500 ms. For y 200 and height 800 it starts at 1000 and ends at 200. The view must
        // already be laid out, or its height is 0 and it does not move.
        float originY = mResultView.getY();
        float startY = originY + mResultView.getHeight();
        mResultView.setY(startY);

        ObjectAnimator animator = ObjectAnimator.ofFloat(mResultView, "y", startY, originY);
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    /**
     * Deletes the file at each entry's ApkInfo path in list order; an entry whose data is not an
     * ApkInfo throws ClassCastException and ends the loop.
     */
    final void deleteSelectedApks() {
        for (int i = 0; i < cleanModels.size(); i++) {
            FileDeleter.delete(((ApkInfo) cleanModels.get(i).data).path);
        }
    }


}
