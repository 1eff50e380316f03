/*
 * When the animation it listens to ends, records the cooling time, hides the number view, and five
 * seconds later posts the fade-out that leads to the result.
 */
package com.dralafen.files.clean.guard.activity.module.cool;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dralafen.files.clean.guard.cache.CleanTimeTracker;

final class CoolScanEndListener extends AnimatorListenerAdapter {
    /**
     * Package-private so ResetAnimationRunnable can reach the activity through this listener.
     */
    final CPUCoolActivity activity;

    CoolScanEndListener(CPUCoolActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Key 4 matches the isRecentlyCleaned(4) check in CPUCoolActivity, so a repeat visit skips
        // the scan.
        CleanTimeTracker.getInstance().recordCleanTime(4);
        activity.numberScanView.setVisibility(View.INVISIBLE);
        activity.numberScanView.postDelayed(new ResetAnimationRunnable(this), 5000);
    }
}
