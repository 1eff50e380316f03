/*
 * Runs when the cleaning animation ends: it sets the success view's title to the done string,
 * makes the view visible and gives it a CleanCompleteCallback bound to the activity, which handles
 * what follows the success display.
 */
package com.dralafen.files.clean.guard.activity.module.appmanager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dralafen.files.clean.guard.R;

final class CleanCompleteListener extends AnimatorListenerAdapter {

    final AppManagerActivity activity;

    CleanCompleteListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.mCleanSuccessView.setTitle(R.string.clean_done);
        activity.mCleanSuccessView.setVisibility(View.VISIBLE);
        activity.mCleanSuccessView.setCompleteCallback(new CleanCompleteCallback(activity));
    }

}
