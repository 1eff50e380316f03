/*
 * When the scan animation ends, hides the app list and the ad card and starts the cleaning
 * visuals. The shrinking circle takes its icons from the activity's cleanModels and starts
 * animating. At the same time the counter animates from totalSize over 3000 ms, with
 * ScanEndAnimator handling its completion.
 */
package com.dralafen.files.clean.guard.activity.module.appmanager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ScanEndListener extends AnimatorListenerAdapter {

    final AppManagerActivity activity;

    ScanEndListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.app_content_view.setVisibility(View.INVISIBLE);
        activity.adView.setVisibility(View.INVISIBLE);
        // The icons must be set before startAnimation so the circle shrinks with the current
        // models.
        activity.circle_shrink.setShrinkIcon(activity.cleanModels);
        activity.circle_shrink.startAnimation();
        activity.numberScanView.animateFrom(activity.totalSize, 3000, new ScanEndAnimator(activity));
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }
}
