/*
 * Runs the phone speed-up screen. onCreate either goes straight to the result when a clean was
 * recorded recently or prepares the plane launch, and the animation listeners in this package then
 * chain showPercentView, startSpeedAnimation and showSpeedResult. The success view's completion
 * leads through PopupCloseCallback to the ads and finally to animateResultIn, which slides the
 * result list up. Leaving the screen and revealing the result can be deferred behind an
 * interstitial: requestInterstitial stores the deferred step in pendingAction, and
 * runPendingAction performs it on resume or when the event bus delivers a close event.
 */
package com.dralafen.files.clean.guard.activity.module.speed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseActivity;
import com.dralafen.files.clean.guard.activity.module.speed.view.SpeedBubbleView;
import com.dralafen.files.clean.guard.activity.module.speed.view.SpeedPercentView;
import com.dralafen.files.clean.guard.activity.module.speed.view.SpeedPlaneView;
import com.dralafen.files.clean.guard.activity.module.speed.view.SpeedPlaneViewAirflowListener;
import com.dralafen.files.clean.guard.activity.module.speed.view.SpeedStarFallView;
import com.dralafen.files.clean.guard.cache.CleanTimeTracker;
import com.dralafen.files.clean.guard.cache.HomeGuideHelper;
import com.dralafen.files.clean.guard.cache.PopupAdScheduler;
import com.dralafen.files.clean.guard.cache.RemoteConfigManager;
import com.dralafen.files.clean.guard.common.util.DensityUtil;
import com.dralafen.files.clean.guard.holder.SizeHolder;
import com.dralafen.files.clean.guard.model.RemoteAdConfig;
import com.dralafen.files.clean.guard.permission.PermissionUtil;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.dralafen.files.clean.guard.util.MemoryUtils;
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

public class SpeedActivity extends BaseActivity {
    @BindView(R.id.gradient_animation_view)
    GradientAnimationView mGradientAnimationView;

    @BindView(R.id.speed_star_fall)
    SpeedStarFallView mStarFallView;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;

    @BindView(R.id.speed_plane_view)
    SpeedPlaneView planeView;

    @BindView(R.id.speed_path)
    ImageView ivPlanePath;

    @BindView(R.id.speed_cloud)
    ImageView ivPlaneCloud;

    @BindView(R.id.speed_bubble_view)
    SpeedBubbleView bubbleView;

    @BindView(R.id.number_scan_view)
    NumberScanView numberScanView;

    @BindView(R.id.clean_success_view)
    CleanSuccessView mCleanSuccessView;

    @BindView(R.id.result_view)
    CleanResultView mResultView;

    @BindView(R.id.speed_percent_view)
    SpeedPercentView speedPercentView;

    @BindView(R.id.result_popup_ad_view)
    ResultPopupAdView mResultPopupAdView;

    private boolean started = false;
    /**
     * Count shown by the scan and percent views. onCreate sets it to 20..39, and
     * startSpeedAnimation reads it as both the counter's end value and the "/sum" total.
     */
    int targetNumber;
    /**
     * False for the first second after onCreate, so early back presses are dropped.
     * EnableBackRunnable sets it.
     */
    boolean canGoBack = false;
    // 0: nothing pending, 1: show the result, 2: go back
    private int pendingAction = 0;
    /**
     * Set when onCreate shows the popup ad. PopupCloseCallback reports the popup result only when
     * it is true.
     */
    boolean popupAdShown = false;

    /**
     * Static bridge that SpeedActivityFlyListener uses to show the result with the random-percent
     * title.
     */
    static void showSpeedUpResult(SpeedActivity activity) {
        activity.showSpeedResult(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed);
        ButterKnife.bind(this);

        mResultView.setType(0);
        // The navigation button goes through onBackPressed, so it follows the same popup, delay
        // and interstitial rules as the system back key.
        mNavigationView.setNavigationListener(this::onBackPressed);
        mNavigationView.postDelayed(new EnableBackRunnable(this), 1000);

        // Hide the animation views and both result views until their step of the sequence.
        mStarFallView.setVisibility(View.INVISIBLE);
        planeView.setVisibility(View.INVISIBLE);
        ivPlanePath.setVisibility(View.INVISIBLE);
        ivPlaneCloud.setVisibility(View.INVISIBLE);
        numberScanView.setVisibility(View.INVISIBLE);
        speedPercentView.setVisibility(View.INVISIBLE);

        mCleanSuccessView.setVisibility(View.INVISIBLE);
        mResultView.setVisibility(View.INVISIBLE);
        CleanResultView.preloadAds();

        if (!started) {
            started = true;
            // startSpeedAnimation records key 1. A visit soon after a completed run therefore
            // skips the animation and shows the result with the fixed title after 200 ms.
            if (CleanTimeTracker.getInstance().isRecentlyCleaned(1)) {
                planeView.postDelayed(new ShowResultRunnable(this), 200);
            } else {
                planeView.postDelayed(new PlaneLaunchRunnable(this), 200);

                long used = MemoryUtils.getUsedMemory(SpeedActivity.this);
                long total = MemoryUtils.getTotalMemory(SpeedActivity.this);
                new StringBuilder("memory: total = ").append(total).append(", used = ").append(used);
                numberScanView.setUnit("款");
                numberScanView.setState(R.string.speed_cleaning_number_state);
                // Math.random() is in [0, 1), so the cast truncates to 20..39. For example, 0.5
                // gives 30.
                targetNumber = (int) (20 + Math.random() * 20);
                numberScanView.setNumber(targetNumber);
            }
        }

        PopupAdScheduler.getInstance().showPopup(true);
        // Registering lets onInterstitialAdClose receive close events. onDestroy undoes it.
        EventBus.getDefault().register(this);

        // The popup ad is shown only when the remote rate check hits and the retina flag is off.
        // The flag records that choice for PopupCloseCallback.
        if (RandomUtil.isHit(RemoteAdConfig.getInstance().showFinishPopupRate) && !RemoteConfigManager.getInstance().isRetinaEnabled()) {
            popupAdShown = true;
            mResultPopupAdView.showAd();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Performs any step that was deferred behind an interstitial. With nothing pending, it
        // only resets pendingAction to 0.
        runPendingAction();
    }

    @Override
    protected void onDestroy() {
        // Unregister first so the bus stops delivering close events to this finishing activity.
        EventBus.getDefault().unregister(this);
        if (mResultView != null) {
            mResultView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the popup ad is up, back closes the popup instead of leaving.
        if (mResultPopupAdView != null && mResultPopupAdView.isShowing) {
            mResultPopupAdView.onClickClose();
            return;
        }
        // Dropped during the first second after onCreate.
        if (!canGoBack) {
            return;
        }
        // go back once the interstitial is closed, or right away if none is shown
        if (!requestInterstitial(2)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults, new ResultCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(SizeHolder message) {
        // Only close events whose size is 1 trigger the deferred step. runPendingAction clears
        // pendingAction, so a later onResume does not repeat the step.
        if (message.size == 1) {
            runPendingAction();
        }
    }

    @SuppressLint("DefaultLocale")
    final void showSpeedResult(boolean showTitle) {
        if (showTitle) {
            // The random value from 5 to 15 is placed at %d, followed by a literal percent sign.
            // For example, 9 ends the title with "9%".
            int percent = RandomUtil.randomInt(5, 15);
            mCleanSuccessView.setTitle(String.format("已加速%d%%", percent));
        } else {
            mCleanSuccessView.setTitle(R.string.speed_result_title);
        }
        mCleanSuccessView.setVisibility(View.VISIBLE);
        mCleanSuccessView.setCompleteCallback(new PopupCloseCallback(this));
    }

    /**
     * pendingAction is stored only when the finish ad was shown. A false return means nothing was
     * deferred, so the caller must act immediately, as onBackPressed and PopupCloseCallback do.
     */
    final boolean requestInterstitial(int pendingAction) {
        boolean shown = HomeGuideHelper.getInstance().showFinishAd(this);
        if (shown) {
            this.pendingAction = pendingAction;
        }
        return shown;
    }

    /**
     * Action 2 calls super.onBackPressed directly, bypassing the override, so leaving does not run
     * the popup and delay checks or request another interstitial. Action 1 shows the success view
     * and then animateResultIn. pendingAction is reset afterwards so each deferred step runs at
     * most once.
     */
    private void runPendingAction() {
        if (pendingAction == 2) {
            super.onBackPressed();
        } else if (pendingAction == 1) {
            mCleanSuccessView.show(this::animateResultIn);
        }
        pendingAction = 0;
    }

    /**
     * Tracks the result event, starts the gradient, loads the result list's ads and slides the
     * list up from just below its laid-out position.
     */
    final void animateResultIn() {
        EventTracker.track(this, "speed_result_show");
        mGradientAnimationView.startAnimation();

        mResultView.loadAds();

        float y = mResultView.getY();
        // The start point is one view height below the laid-out y. For example, y 300 and height
        // 1000 start at 1300 and end at 300 after 500 ms. y must be read before setY moves the
        // view.
        float offsetY = y + mResultView.getHeight();

        mResultView.setY(offsetY);

        ObjectAnimator list = ObjectAnimator.ofFloat(mResultView, "y", offsetY, y);
        list.setDuration(500);
        list.setInterpolator(new AccelerateDecelerateInterpolator());
        list.start();
    }

    /**
     * Called when SpeedActivityPlaneListener's animation ends. It slides the scan view up from the
     * screen bottom to its current y while the scan and percent views fade in over 500 ms, and
     * SpeedActivityPercentListener then calls startSpeedAnimation.
     */
    static void showPercentView(SpeedActivity activity) {
        EventTracker.track(activity, "speed_click_action");
        activity.speedPercentView.setVisibility(View.VISIBLE);
        // Alpha is zeroed along with the visibility change so the view does not appear at full
        // opacity before the fade begins.
        activity.speedPercentView.setAlpha(0.0f);

        ObjectAnimator scanY = ObjectAnimator.ofFloat(activity.numberScanView, "y",
                DensityUtil.getScreenHeight(activity), activity.numberScanView.getY());
        ObjectAnimator scanAlpha = ObjectAnimator.ofFloat(activity.numberScanView, "alpha", 0.0f, 1.0f);
        ObjectAnimator percentAlpha = ObjectAnimator.ofFloat(activity.speedPercentView, "alpha", 0.0f, 1.0f);

        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(500);
        set.play(scanY).with(scanAlpha).with(percentAlpha);
        set.addListener(new SpeedActivityPercentListener(activity));
        set.start();
    }

    /**
     * Runs the main sequence. The star fall and counter start at 0 ms; at 3000 ms the plane
     * fly-off, cloud bounce and bubbles begin; and the end of the fly-off shows the result.
     */
    static void startSpeedAnimation(SpeedActivity activity) {
        // onCreate checks this recorded time on a later visit to decide whether to skip the
        // animation.
        CleanTimeTracker.getInstance().recordCleanTime(1);
        activity.mStarFallView.setVisibility(View.VISIBLE);

        // falling stars with random size, position and delay
        SpeedStarFallView starFallView = activity.mStarFallView;
        AnimatorSet fallSet = new AnimatorSet();
        AnimatorSet.Builder builder = null;
        // Each of the 100 stars starts 35 ms after the previous one, so delays run from 35 ms to
        // 3500 ms. With 500 ms falls, the last star lands at 4000 ms.
        for (int i = 0; i < 100; i++) {
            Context context = starFallView.getContext();
            int starWidth = DensityUtil.dpToPx(context, 8.0f);
            int starHeight = DensityUtil.dpToPx(context, 240.0f);
            int screenWidth = DensityUtil.getScreenWidth(context);
            int screenHeight = DensityUtil.getScreenHeight(context);
            // scale is in [0.3, 0.5) and sets both alpha and size. For example, 0.4 gives a star
            // 3.2 dp wide and 96 dp tall at 40% opacity.
            float scale = (float) (Math.random() * 0.2f + 0.3f);

            ImageView star = new ImageView(context);
            star.setImageResource(R.drawable.speed_star);
            star.setAlpha(scale);
            int height = (int) (starHeight * scale);
            starFallView.addView(star, new FrameLayout.LayoutParams((int) (starWidth * scale), height));
            // Starting at minus its own height puts the star just above the top edge.
            float startY = -height;
            star.setY(startY);
            star.setX((int) (screenWidth * Math.random()));

            // The end is 1.0 to 1.2 screen heights plus the star's height, so the whole star
            // finishes below the bottom edge.
            ObjectAnimator fall = ObjectAnimator.ofFloat(star, "y",
                    startY, (float) (screenHeight * (Math.random() * 0.2f + 1.0)) + height);
            fall.setDuration(500);
            fall.setStartDelay(35 * i + 35);
            // The first animator anchors the builder and the rest play with it. The staggering
            // comes only from each star's own start delay.
            if (builder == null) {
                builder = fallSet.play(fall);
            } else {
                builder.with(fall);
            }
        }
        fallSet.start();

        SpeedPercentView percentView = activity.speedPercentView;
        int number = activity.targetNumber;
        int sum = activity.targetNumber;
        percentView.number_sum_tv.setText("/" + sum);
        // The counter runs from 0 to targetNumber over 3000 ms, finishing just as the delayed
        // fly-off set below begins.
        percentView.numberAnimationView.animateInt(0, number, 3000L, null);

        // plane flies away while the path and the counters fade out
        ObjectAnimator planeUp = ObjectAnimator.ofFloat(activity.planeView, "y",
                activity.planeView.getY(), -activity.planeView.getHeight());
        planeUp.setDuration(600);
        ObjectAnimator pathScale = ObjectAnimator.ofFloat(activity.ivPlanePath, "scaleY", 1.0f, 0.0f);
        ObjectAnimator pathAlpha = ObjectAnimator.ofFloat(activity.ivPlanePath, "alpha", 1.0f, 0.0f);
        ObjectAnimator scanY = ObjectAnimator.ofFloat(activity.numberScanView, "y",
                activity.numberScanView.getY(), DensityUtil.getScreenHeight(activity));
        ObjectAnimator percentY = ObjectAnimator.ofFloat(activity.speedPercentView, "y",
                activity.speedPercentView.getY(), DensityUtil.getScreenHeight(activity));
        ObjectAnimator scanAlpha = ObjectAnimator.ofFloat(activity.numberScanView, "alpha", 1.0f, 0.0f);
        ObjectAnimator percentAlpha = ObjectAnimator.ofFloat(activity.speedPercentView, "alpha", 1.0f, 0.0f);
        pathAlpha.setDuration(800);
        pathScale.setDuration(800);

        // Animators without their own duration keep the ObjectAnimator default of 300 ms. The set
        // ends with the 800 ms path fade, 3800 ms after start, and SpeedActivityFlyListener then
        // shows the result.
        AnimatorSet flySet = new AnimatorSet();
        flySet.play(planeUp).with(pathAlpha).with(pathScale).with(scanY).with(scanAlpha).with(percentY)
                .with(percentAlpha);
        flySet.setInterpolator(new AccelerateInterpolator());
        flySet.setStartDelay(3000);
        flySet.addListener(new SpeedActivityFlyListener(activity));
        flySet.start();

        // cloud rises and grows, then drops back and flattens
        float cloudOffset = (DensityUtil.getScreenHeight(activity) / 2.0f
                + activity.planeView.getHeight() / 2.0f + 200.0f) / 2.0f;
        // The rise distance is half of the sum of half the screen, half the plane and 200 px. For
        // example, a 1920 screen and a 400 plane give (960 + 200 + 200) / 2 = 680.
        float cloudY = activity.ivPlaneCloud.getY();
        float cloudTopY = cloudY - cloudOffset;
        ObjectAnimator cloudUp = ObjectAnimator.ofFloat(activity.ivPlaneCloud, "y", cloudY, cloudTopY);
        ObjectAnimator cloudScaleX = ObjectAnimator.ofFloat(activity.ivPlaneCloud, "scaleX", 1.0f, 1.5f);
        ObjectAnimator cloudScaleY = ObjectAnimator.ofFloat(activity.ivPlaneCloud, "scaleY", 1.0f, 1.5f);
        AnimatorSet cloudRiseSet = new AnimatorSet();
        cloudRiseSet.play(cloudUp).with(cloudScaleX).with(cloudScaleY);
        cloudRiseSet.setInterpolator(new DecelerateInterpolator());
        cloudRiseSet.setDuration(400);

        ObjectAnimator cloudDown = ObjectAnimator.ofFloat(activity.ivPlaneCloud, "y", cloudTopY, cloudY);
        // Only scaleY shrinks, to 0.5, so the cloud ends flattened while scaleX stays at 1.5.
        ObjectAnimator cloudShrink = ObjectAnimator.ofFloat(activity.ivPlaneCloud, "scaleY", 1.5f, 0.5f);
        AnimatorSet cloudFallSet = new AnimatorSet();
        cloudFallSet.play(cloudDown).with(cloudShrink);
        cloudFallSet.setInterpolator(new AccelerateDecelerateInterpolator());
        cloudFallSet.setDuration(600);

        AnimatorSet cloudSet = new AnimatorSet();
        // The fall plays after the rise. The 3000 ms delay lines the 1000 ms bounce up with the
        // plane fly-off.
        cloudSet.play(cloudFallSet).after(cloudRiseSet);
        cloudSet.setStartDelay(3000);
        cloudSet.start();

        SpeedPlaneView plane = activity.planeView;
        // The plane's airflow fades in immediately over 300 ms, and SpeedPlaneViewAirflowListener
        // reacts to it.
        ObjectAnimator airflow = ObjectAnimator.ofFloat(plane.ivAirflow, "alpha", 0.0f, 1.0f);
        airflow.addListener(new SpeedPlaneViewAirflowListener(plane));
        airflow.setDuration(300);
        airflow.start();

        // Bubbles also start at 3000 ms, together with the fly-off and cloud.
        activity.bubbleView.postDelayed(new BubbleStartRunnable(activity), 3000);
    }

}
