/*
 * Ends the scan stage. It stops the shrinking circle, then over 500 ms slides the number view from
 * its current Y to the activity's scanEndY. Meanwhile the number view, the circle and the ripple
 * fade from opaque to transparent. When the set finishes, CleanVideoAnimatorListener reveals the
 * success view.
 */
package com.dralafen.files.clean.guard.activity.module.video;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dralafen.files.clean.guard.common.callback.Callback;

final class CleanVideoCallback implements Callback {
    final CleanVideoActivity activity;

    CleanVideoCallback(CleanVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void invoke() {
        activity.circle_shrink.stopped = true;

        // The start value is read at call time, so the slide begins from wherever the view
        // currently sits.
        ObjectAnimator animator = ObjectAnimator.ofFloat(activity.numberScanView, "y",
                new float[]{activity.numberScanView.getY(), activity.scanEndY});

        ObjectAnimator numberFadeAnimator = ObjectAnimator.ofFloat(activity.numberScanView, "alpha",
                new float[]{1.0F, 0.0F});

        ObjectAnimator shrinkFadeAnimator = ObjectAnimator.ofFloat(activity.circle_shrink, "alpha",
                new float[]{1.0F, 0.0F});

        ObjectAnimator rippleFadeAnimator = ObjectAnimator.ofFloat(activity.ripple_scan_view, "alpha",
                new float[]{1.0F, 0.0F});

        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        animatorSet.setDuration(500);

        // All four animators run together and share the set's duration and interpolator.
        animatorSet.play(animator).with(numberFadeAnimator).with(shrinkFadeAnimator).with(rippleFadeAnimator);

        animatorSet.start();

        animatorSet.addListener(new CleanVideoAnimatorListener(activity));
    }
}
