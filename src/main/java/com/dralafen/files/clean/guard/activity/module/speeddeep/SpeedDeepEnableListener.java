/*
 * Enables the activity's speed button when the list reveal in showContentList ends, so the button
 * cannot be pressed while it is still fading in.
 */
package com.dralafen.files.clean.guard.activity.module.speeddeep;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class SpeedDeepEnableListener extends AnimatorListenerAdapter {
    final SpeedDeepActivity activity;

    SpeedDeepEnableListener(SpeedDeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.mButtonSpeedNow.setEnabled(true);
    }
}
