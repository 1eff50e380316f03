/*
 * Ends the cooling visuals and hands over to the result. It reaches the activity through the
 * CoolScanEndListener that posted it, fades the snow and ripple views out together over 500 ms,
 * and then calls showResult(true).
 */
package com.dralafen.files.clean.guard.activity.module.cool;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dralafen.files.clean.guard.activity.module.battery.view.WaterRippleScanView;
import com.dralafen.files.clean.guard.activity.module.cool.view.SnowFallView;

final class ResetAnimationRunnable implements Runnable {
    private final CoolScanEndListener binding;

    ResetAnimationRunnable(CoolScanEndListener binding) {
        this.binding = binding;
    }

    @Override
    public void run() {
        CPUCoolActivity activityRef = binding.activity;
        // Stop the snow fall and ripple animations, fade both views out, then show the result
        SnowFallView snowFallView = activityRef.snow_fall_view;
        snowFallView.stopped = true;
        // Either animator may be null if its loop never started, hence the checks before cancel.
        if (snowFallView.animatorSet != null) {
            snowFallView.animatorSet.cancel();
        }
        WaterRippleScanView rippleScanView = activityRef.ripple_scan_view;
        if (rippleScanView.rippleAnimator != null) {
            rippleScanView.rippleAnimator.cancel();
        }
        // Each fade starts at full opacity whatever the view's current alpha is.
        ObjectAnimator snowAnimator = ObjectAnimator.ofFloat(activityRef.snow_fall_view, "alpha", 1.0f, 0.0f);
        ObjectAnimator waterAnimator = ObjectAnimator.ofFloat(activityRef.ripple_scan_view, "alpha", 1.0f, 0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(500);
        // play().with() runs both fades at the same time.
        animatorSet.play(snowAnimator).with(waterAnimator);
        animatorSet.start();
        // Adding the listener after start() still works, because onAnimationEnd fires on a later
        // frame, 500 ms on.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // true selects the title with a random temperature drop.
                activityRef.showResult(true);
            }
        });
    }
}
