/*
 * Animator listener holding a SpeedActivity whose end handler only calls the adapter's default, so
 * attaching it adds no behaviour.
 */
package com.dralafen.files.clean.guard.activity.module.speed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class SpeedActivityEmptyListener extends AnimatorListenerAdapter {
    final SpeedActivity activity;

    SpeedActivityEmptyListener(SpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
