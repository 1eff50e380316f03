/*
 * Attached to the 500 ms reveal in showPercentView. When that reveal ends, it starts the main
 * speed-up sequence. The start handler only defers to the adapter's default.
 */
package com.dralafen.files.clean.guard.activity.module.speed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class SpeedActivityPercentListener extends AnimatorListenerAdapter {
    final SpeedActivity activity;

    SpeedActivityPercentListener(SpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        SpeedActivity.startSpeedAnimation(activity);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }
}
