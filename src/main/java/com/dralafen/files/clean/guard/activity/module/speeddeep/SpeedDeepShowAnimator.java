/*
 * Fades in the breathing image, the loading image and the number scan view together. When the fade
 * ends, it hands control to SpeedDeepScanEndListener. Each view is made visible at alpha 0 before
 * starting, so none appears at full opacity for a frame before its fade. The three alpha animators
 * share one AnimatorSet, and the set's 300 ms duration and accelerate-decelerate interpolator
 * apply to all of them.
 */
package com.dralafen.files.clean.guard.activity.module.speeddeep;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

final class SpeedDeepShowAnimator implements Runnable {
    private final SpeedDeepActivity activity;

    @Override
    public final void run() {
        activity.view_breath.setVisibility(View.VISIBLE);
        activity.view_loading.setVisibility(View.VISIBLE);
        activity.numberScanView.setVisibility(View.VISIBLE);
        activity.view_breath.setAlpha(0.0F);
        activity.view_loading.setAlpha(0.0F);
        activity.numberScanView.setAlpha(0.0F);
        ObjectAnimator loadingAnimator = ObjectAnimator.ofFloat(activity.view_loading, "alpha",
                new float[]{0.0F, 1.0F});
        ObjectAnimator breathAnimator = ObjectAnimator.ofFloat(activity.view_breath, "alpha",
                new float[]{0.0F, 1.0F});
        ObjectAnimator numberAnimator = ObjectAnimator.ofFloat(activity.numberScanView, "alpha",
                new float[]{0.0F, 1.0F});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(300L);
        animatorSet.play(loadingAnimator).with(breathAnimator).with(numberAnimator);
        // Attached before start, so the end callback is registered for the whole run.
        animatorSet.addListener(new SpeedDeepScanEndListener(activity));
        animatorSet.start();
    }

    SpeedDeepShowAnimator(SpeedDeepActivity activity) {
        super();
        this.activity = activity;
    }
}
