/*
 * Switches the virus screen to its repaired title when the listened animation ends, by calling
 * CleanVirusActivity.showRepairResult. That reaches the private showResultTitle(true), which sets
 * up the result page callback.
 */
package com.dralafen.files.clean.guard.activity.module.virus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Animation listener for repair completion.
 */
final class RepairAnimatorListener extends AnimatorListenerAdapter {
    private final CleanVirusActivity activity;

    RepairAnimatorListener(CleanVirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        CleanVirusActivity.showRepairResult(activity);
    }
}
