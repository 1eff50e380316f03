/*
 * When the animation it listens to ends, starts counting the number view up to the memory
 * percentage over 3250 ms, spins the loading icon and enables the speed button.
 */
package com.dralafen.files.clean.guard.activity.module.speeddeep;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dralafen.files.clean.guard.common.util.AnimationHelper;

final class SpeedDeepScanEndListener extends AnimatorListenerAdapter {
    final SpeedDeepActivity activity;

    SpeedDeepScanEndListener(SpeedDeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.numberScanView.animateTo(activity.speedPercent, 3250, new SpeedDeepBackCallback(this));
        // Storing the animator in breathAnimator lets showContentList cancel this spin later.
        activity.breathAnimator = AnimationHelper.rotateView(activity.view_loading, 800, true);
        activity.mButtonSpeedNow.setEnabled(true);
    }
}
