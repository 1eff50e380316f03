/*
 * Waits for the scan-exit animation to end. It then retitles the success view as finished, makes
 * it visible and gives it a VideoResultAction to run when it completes.
 */
package com.dralafen.files.clean.guard.activity.module.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dralafen.files.clean.guard.R;

final class CleanVideoAnimatorListener extends AnimatorListenerAdapter {
    final CleanVideoActivity activity;

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);

        activity.mCleanSuccessView.setTitle(R.string.clean_finish);

        activity.mCleanSuccessView.setVisibility(View.VISIBLE);

        activity.mCleanSuccessView.setCompleteCallback(new VideoResultAction(activity));
    }

    CleanVideoAnimatorListener(CleanVideoActivity activity) {
        super();
        this.activity = activity;
    }
}
