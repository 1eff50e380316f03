/*
 * Shows a page over the keyguard with the clock, date, battery level, a charging estimate or
 * charged state, and an ad card. It redraws from BatteryMonitor's shared BatteryStatus on resume
 * and on EventBus events: IndexHolder switches between the looping charging animation and the
 * shimmer, SettingKeys refreshes the time, and CountHolder starts or pauses ad refresh. The ad
 * refreshes only while the screen is on, is cancelled on pause and released on finish and destroy.
 * Every touch goes to TouchHelper, back is ignored, and the settings button opens LauncherActivity
 * and closes the page.
 */
package com.dralafen.files.clean.guard.activity.power;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.SimpleBaseActivity;
import com.dralafen.files.clean.guard.activity.launcher.LauncherActivity;
import com.dralafen.files.clean.guard.activity.module.battery.view.ChargingShrinkView;
import com.dralafen.files.clean.guard.activity.module.battery.view.SlideHintListener;
import com.dralafen.files.clean.guard.ad.homefloat.AdPlacement.AdPlacementType;
import com.dralafen.files.clean.guard.cache.BatteryMonitor;
import com.dralafen.files.clean.guard.analytics.LifecycleStats;
import com.dralafen.files.clean.guard.common.util.DensityUtil;
import com.dralafen.files.clean.guard.common.util.LogTag;
import com.dralafen.files.clean.guard.holder.CountHolder;
import com.dralafen.files.clean.guard.holder.IndexHolder;
import com.dralafen.files.clean.guard.holder.SettingKeys;
import com.dralafen.files.clean.guard.model.BatteryStatus;
import com.dralafen.files.clean.guard.service.LocalService;
import com.dralafen.files.clean.guard.util.ActivityLauncher;
import com.dralafen.files.clean.guard.util.DateFormatter;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.dralafen.files.clean.guard.util.PowerUtils;
import com.dralafen.files.clean.guard.view.ad.CommonShortCardAdView;
import com.facebook.shimmer.ShimmerFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PowerLockActivity extends SimpleBaseActivity {
    @BindView(R.id.battery_container)
    View battery_container;
    @BindView(R.id.battery_setting_btn)
    Button battery_setting_btn;
    @BindView(R.id.charging_shrink_view)
    ChargingShrinkView charging_shrink_view;
    /**
     * Receives every touch from onTouchEvent; built in onCreate after the views are bound.
     */
    private TouchHelper gestureDetector;
    @BindView(R.id.img_battery_outside)
    ImageView img_battery_outside;
    @BindView(R.id.ad_view)
    CommonShortCardAdView mAdView;
    private LogTag logger2 = LogTag.forClass(getClass());
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmer_view_container;
    @BindView(R.id.tv_battery_number)
    TextView tv_battery_number;
    @BindView(R.id.tv_battery_time)
    TextView tv_battery_time;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Both the intent and the launch use the application context rather than the passed one.
     */
    public static void start(Context context) {
        Context appContext = context.getApplicationContext();
        ActivityLauncher.getInstance().launch(appContext, new Intent(appContext, PowerLockActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Show over the lock screen, except on vivo devices
        if (!"vivo".equalsIgnoreCase(Build.BRAND)) {
            if (Build.VERSION.SDK_INT >= 28) {
                setShowWhenLocked(true);
            } else {
                // FLAG_SHOW_WHEN_LOCKED is the pre-API-28 form of setShowWhenLocked.
                window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // setNavigationBarColor needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(getResources().getColor(R.color.colorTransparent));
            // Zero clears all system UI visibility flags, so the status and navigation bars show
            // normally over the transparent navigation color.
            window.getDecorView().setSystemUiVisibility(0);
        }
        setContentView(R.layout.activity_power_lock);
        ButterKnife.bind(this);
        // Battery is drawn once right after binding; onResume calls refreshStatus again and also
        // fills in the time.
        updateBattery();
        this.gestureDetector = new TouchHelper(this);
        startChargingAnimation();
        this.mAdView.setOnAdEventListener(new CommonShortCardAdView.OnAdEventListener() {
            @Override
            public final String getShowEventName() {
                return "ad_power_lock_show";
            }

            @Override
            public final String getClickEventName() {
                return "ad_power_lock_click";
            }
        });
        // Paired with unregister in onDestroy; the @Subscribe handlers below run on the main
        // thread.
        EventBus.getDefault().register(this);
        EventTracker.track(this, "power_lock_show");
        LifecycleStats.getInstance().reportLockShow();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch into the existing instance logs another show event but does not repeat the
        // lock-show report to LifecycleStats.
        EventTracker.track(this, "power_lock_show");
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshStatus();
        LocalService.start(this);
        // Ad refresh starts only when the screen is on; if it is off, a later CountHolder with
        // count 0 starts it.
        if (PowerUtils.isScreenOn(this)) {
            startAd();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseAd();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        destroyAd();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // The ad is released here as well as in onDestroy, so it stops as soon as the page closes
        // rather than when the activity is finally destroyed.
        destroyAd();
        super.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryChanged(IndexHolder event) {
        updateBattery();
        // Index 0 restarts the charging animation and hides the shimmer; index 1 hides and resets
        // the shrink view and starts the shimmer; other values only redraw the battery.
        if (event.index == 0) {
            startChargingAnimation();
        } else if (event.index == 1 && this.charging_shrink_view != null) {
            this.charging_shrink_view.setVisibility(View.INVISIBLE);
            this.charging_shrink_view.reset();
            this.shimmer_view_container.setVisibility(View.VISIBLE);
            this.shimmer_view_container.startShimmer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeChanged(SettingKeys settingKeys) {
        updateTime();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenAction(CountHolder countHolder) {
        if (countHolder != null) {
            // Count 0 restarts ad refresh and redraws battery and time; count 1 cancels refresh;
            // other counts and null do nothing.
            if (countHolder.count == 0) {
                startAd();
                refreshStatus();
            } else if (countHolder.count == 1) {
                pauseAd();
            }
        }
    }

    private void refreshStatus() {
        updateBattery();
        updateTime();
    }

    private void updateBattery() {
        // Does nothing before the views are bound or while BatteryMonitor has no status yet.
        if (this.tv_battery_number != null) {
            BatteryMonitor batteryMonitor = BatteryMonitor.getInstance();
            if (batteryMonitor.batteryStatus != null) {
                BatteryStatus status = batteryMonitor.batteryStatus;
                // Text is set from the raw level before the clamp below, so only the bar width is
                // capped at 100.
                this.tv_battery_number.setText(String.valueOf(status.level));
                int contentWidth = DensityUtil.dpToPx(this, 123.0f);
                ViewGroup.LayoutParams layoutParams = this.battery_container.getLayoutParams();
                if (status.level > 100) {
                    // The clamp writes back into the shared BatteryStatus, so other readers of
                    // BatteryMonitor also see at most 100 afterwards.
                    status.level = 100;
                }
                // Bar width is the level's share of 123 dp in pixels, multiplied before dividing
                // to keep integer precision; if 123 dp is 369 px, level 40 gives 369 * 40 / 100 =
                // 147.
                layoutParams.width = (contentWidth * status.level) / 100;
                this.battery_container.setLayoutParams(layoutParams);
                if (status.isCharging) {
                    // Charging below 100 and not full shows the remaining time; 100 or full shows
                    // the charged text; not charging shows the level with the not-charging string.
                    if (status.level != 100 && !status.isBatteryFull) {
                        String content = getResources().getString(R.string.charging_left_time);
                        Object[] formatArgs = new Object[1];
                        batteryMonitor = BatteryMonitor.getInstance();
                        int fullTime = batteryMonitor.batteryTracker.getChargingRemainTime(batteryMonitor.batteryStatus);
                        // The remaining time is treated as minutes: at 60 or more it is split into
                        // hours and minutes, so 135 shows 2 hours 15 minutes, while 45 shows 45
                        // minutes.
                        formatArgs[0] = fullTime >= 60 ? (fullTime / 60) + "小时" + (fullTime % 60) + "分钟" : fullTime + "分钟";
                        tv_battery_time.setText(String.format(content, formatArgs));
                        return;
                    }
                    this.tv_battery_time.setText(R.string.charging_full);
                    return;
                }
                this.tv_battery_time.setText(getString(R.string.charging_not_current, Integer.valueOf(status.level)));
            }
        }
    }

    private void updateTime() {
        if (this.tv_time != null) {
            if (this.tv_data != null) {
                // Both views must be bound; the time uses 24-hour HH:mm and the date line is month
                // and day followed by the weekday.
                this.tv_time.setText(DateFormatter.format("HH:mm"));
                String str = DateFormatter.format("MM月dd日");
                this.tv_data.setText(str + " " + DateFormatter.getWeekday());
            }
        }
    }

    private void startChargingAnimation() {
        if (this.charging_shrink_view != null) {
            this.charging_shrink_view.setVisibility(View.VISIBLE);
            ChargingShrinkView chargingShrinkView = this.charging_shrink_view;
            chargingShrinkView.reset();
            // Alpha keyframes are evenly spaced over 5000 ms, so the view fades in over the first
            // 1250 ms, stays opaque for 2500 ms and fades out over the last 1250 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(chargingShrinkView, "alpha", new float[]{0.0f, 1.0f, 1.0f, 1.0f, 0.0f});
            animator.setDuration(5000);
            animator.addListener(new SlideHintListener(chargingShrinkView));
            animator.setInterpolator(new LinearInterpolator());
            // The fade loops from the start each cycle.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            // The animator is stored on the view itself; reset is called before each new animator
            // is built here.
            chargingShrinkView.animator = animator;
            chargingShrinkView.animator.start();
            // The shimmer is hidden whenever the charging animation runs.
            this.shimmer_view_container.setVisibility(View.INVISIBLE);
            this.shimmer_view_container.stopShimmer();
        }
    }

    @OnClick(R.id.battery_setting_btn)
    public void onClickSetting() {
        // Opens LauncherActivity with 2 and closes the lock page; finish also releases the ad.
        LauncherActivity.start(this, 2);
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.gestureDetector.handleTouch(event);
        // Returning true marks every touch as handled, after TouchHelper has seen it.
        return true;
    }

    private void startAd() {
        if (this.mAdView != null) {
            this.mAdView.startRefresh(AdPlacementType.LOCK);
        }
    }

    private void pauseAd() {
        if (this.mAdView != null) {
            this.mAdView.cancelRefresh();
        }
    }

    private void destroyAd() {
        if (this.mAdView != null) {
            this.mAdView.release();
        }
    }

    /**
     * Empty, so back does not close the lock page.
     */
    @Override
    public void onBackPressed() {
    }
}
