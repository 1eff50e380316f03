/*
 * Ends the app manager's scan screen: it marks circle_shrink as stopped, then runs one 500 ms set
 * that slides numberScanView down while fading it, circle_shrink and ripple_scan_view to
 * transparent, all with an accelerate-decelerate curve.
 */
package com.dralafen.files.clean.guard.activity.module.appmanager;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dralafen.files.clean.guard.common.callback.Callback;
import com.dralafen.files.clean.guard.common.util.DensityUtil;

final class ScanEndAnimator implements Callback {
    private final AppManagerActivity activity;

    ScanEndAnimator(AppManagerActivity appManagerActivity) {
        this.activity = appManagerActivity;
    }

    @Override // com.dralafen.files.clean.guard.common.callback.Callback
    public final void invoke() {
        activity.circle_shrink.stopped = true;
        // Animating y to the screen height puts the view's top edge at the bottom of the screen,
        // so it leaves the visible area; e.g. on a 2000 px tall screen it travels from its current
        // y to 2000.
        ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(activity.numberScanView, "y", activity.numberScanView.getY(), DensityUtil.getScreenHeight(activity));
        ObjectAnimator numberAlphaAnimator = ObjectAnimator.ofFloat(activity.numberScanView, "alpha", 1.0f, 0.0f);
        ObjectAnimator circleAlphaAnimator = ObjectAnimator.ofFloat(activity.circle_shrink, "alpha", 1.0f, 0.0f);
        ObjectAnimator rippleAlphaAnimator = ObjectAnimator.ofFloat(activity.ripple_scan_view, "alpha", 1.0f, 0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(500);
        // play(...).with(...) starts all four animators at the same moment, each taking the set's
        // 500 ms duration and interpolator.
        animatorSet.play(moveAnimator).with(numberAlphaAnimator).with(circleAlphaAnimator).with(rippleAlphaAnimator);
        animatorSet.start();
        // CleanCompleteListener carries on once the set ends.
        animatorSet.addListener(new CleanCompleteListener(activity));
    }
}
