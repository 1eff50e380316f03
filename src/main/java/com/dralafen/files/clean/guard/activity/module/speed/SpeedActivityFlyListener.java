/*
 * Attached to the plane fly-off set in startSpeedAnimation. When every animator in that set has
 * ended, it shows the result with the random-percent title.
 */
package com.dralafen.files.clean.guard.activity.module.speed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class SpeedActivityFlyListener extends AnimatorListenerAdapter {
    final SpeedActivity activity;

    SpeedActivityFlyListener(SpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        SpeedActivity.showSpeedUpResult(activity);
    }
}
