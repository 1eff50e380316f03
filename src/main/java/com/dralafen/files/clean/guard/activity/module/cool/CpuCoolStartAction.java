/*
 * Starts the cooling phase of the CPU cool screen. It stops and hides the ripple scan, logs the
 * click, swaps in the cooling icon, spins the fan, and starts the snowflakes falling. It then
 * cross-fades the number view out while the snow view fades in, with CoolScanEndListener attached
 * to that cross-fade.
 */
package com.dralafen.files.clean.guard.activity.module.cool;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.battery.view.WaterRippleScanView;
import com.dralafen.files.clean.guard.activity.module.cool.view.SnowFallView;
import com.dralafen.files.clean.guard.common.callback.Callback;
import com.dralafen.files.clean.guard.util.EventTracker;

final class CpuCoolStartAction implements Callback {
    private final CPUCoolActivity activity;

    @Override
    public final void invoke() {
            activity.ripple_scan_view.stopScan();
            activity.ripple_scan_view.hideScan();
            EventTracker.track(activity, "cpu_click_action");
            activity.ripple_scan_view.setRippleIcon(R.drawable.ic_cooling);
            // Spin the fan icon for the cooling phase
            WaterRippleScanView rippleScanView = activity.ripple_scan_view;
            rippleScanView.ripple_icon_fan.setVisibility(View.VISIBLE);
            // 2520 degrees is seven full turns, run once over 5000 ms with ease in and out, so the
            // fan speeds up and then slows to a stop.
            rippleScanView.fanAnimator = ObjectAnimator.ofFloat(rippleScanView.ripple_icon_fan, "rotation", 0f, 2520f);
            rippleScanView.fanAnimator.setDuration(5000L);
            rippleScanView.fanAnimator.setRepeatCount(0);
            rippleScanView.fanAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            rippleScanView.fanAnimator.start();
            // Let each snowflake fall with its own duration
            SnowFallView snowFallView = activity.snow_fall_view;
            // Cleared before falling starts so each flake's end listener keeps restarting it;
            // setting stopped to true later ends each loop after its current fall.
            snowFallView.stopped = false;
            // Guards the fixed indexes below; init fills exactly ten flakes. Each duration is how
            // long one flake takes to drop from the top to the screen height, so 1300 ms is the
            // fastest and 4000 ms the slowest.
            if (snowFallView.snowflakes.length >= 10) {
                snowFallView.animateFall(snowFallView.snowflakes[0], 2000);
                snowFallView.animateFall(snowFallView.snowflakes[1], 2500);
                snowFallView.animateFall(snowFallView.snowflakes[2], 3000);
                snowFallView.animateFall(snowFallView.snowflakes[3], 1500);
                snowFallView.animateFall(snowFallView.snowflakes[4], 2800);
                snowFallView.animateFall(snowFallView.snowflakes[5], 4000);
                snowFallView.animateFall(snowFallView.snowflakes[6], 1500);
                snowFallView.animateFall(snowFallView.snowflakes[7], 3300);
                snowFallView.animateFall(snowFallView.snowflakes[8], 1300);
                snowFallView.animateFall(snowFallView.snowflakes[9], 1800);
            }
            ObjectAnimator oa1 = ObjectAnimator.ofFloat(activity.numberScanView, "alpha", 1f, 0f);
            ObjectAnimator humidity_alpha = ObjectAnimator.ofFloat(activity.snow_fall_view, "alpha", 0f, 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            // Both fades share 500 ms and run together: numberScanView goes from opaque to
            // transparent while the snow view goes from transparent to opaque.
            animatorSet.setDuration(500);
            animatorSet.play(oa1).with(humidity_alpha);
            animatorSet.addListener(new CoolScanEndListener(activity));
            animatorSet.start();
    }

    CpuCoolStartAction(CPUCoolActivity activity) {
        this.activity = activity;
    }
}
