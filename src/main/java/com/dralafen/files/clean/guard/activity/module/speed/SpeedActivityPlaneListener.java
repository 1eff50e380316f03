/*
 * Animator listener whose end handler moves the speed-up sequence to its next step, the scan and
 * percent reveal in showPercentView.
 */
package com.dralafen.files.clean.guard.activity.module.speed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class SpeedActivityPlaneListener extends AnimatorListenerAdapter {
    final SpeedActivity activity;

    SpeedActivityPlaneListener(SpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        SpeedActivity.showPercentView(activity);
    }
}
