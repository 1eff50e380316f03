/*
 * Runs when the user confirms the APK delete dialog. It starts a 500 ms transition that brings in
 * the scan and result views and moves the app list and ad off screen. It then preloads result ads
 * and asks the activity to delete the selected APKs.
 */
package com.dralafen.files.clean.guard.activity.module.appmanager;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dralafen.files.clean.guard.common.util.DensityUtil;
import com.dralafen.files.clean.guard.dialog.BaseDialog;
import com.dralafen.files.clean.guard.view.result.CleanResultView;

final class ResultAnimationStarter implements BaseDialog.OnConfirmListener {

    /**
     * The activity supplies both the views to animate and deleteSelectedApks().
     */
    private final AppManagerActivity activity;

    ResultAnimationStarter(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // numberScanView slides up from the screen bottom to its current y while fading in.
        // app_content_view and adView do the reverse, from their current y down to the screen
        // height.
        ObjectAnimator numberScanAnimatorY = ObjectAnimator.ofFloat(activity.numberScanView, "y", new float[]{DensityUtil.getScreenHeight(activity), activity.numberScanView.getY()});
        ObjectAnimator numberScanAnimatorAlpha = ObjectAnimator.ofFloat(activity.numberScanView, "alpha", new float[]{0.0f, 1.0f});
        ObjectAnimator appContentAnimatorY = ObjectAnimator.ofFloat(activity.app_content_view, "y", new float[]{activity.app_content_view.getY(), DensityUtil.getScreenHeight(activity)});
        ObjectAnimator appContentAnimatorAlpha = ObjectAnimator.ofFloat(activity.app_content_view, "alpha", new float[]{1.0f, 0.0f});
        ObjectAnimator scanAdAnimatorY = ObjectAnimator.ofFloat(activity.adView, "y", new float[]{activity.adView.getY(), DensityUtil.getScreenHeight(activity)});
        ObjectAnimator scanAdAnimatorAlpha = ObjectAnimator.ofFloat(activity.adView, "alpha", new float[]{1.0f, 0.0f});
        // The ripple and circle views only fade in; their positions are left unchanged.
        ObjectAnimator rippleAnimatorAlpha = ObjectAnimator.ofFloat(activity.ripple_scan_view, "alpha", new float[]{0.0f, 1.0f});
        ObjectAnimator circleShrinkAnimatorAlpha = ObjectAnimator.ofFloat(activity.circle_shrink, "alpha", new float[]{0.0f, 1.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // All eight animators start together; play(...).with(...) ties each one to the first, and
        // they share the set's 500 ms duration and interpolator.
        animatorSet.setDuration(500).play(numberScanAnimatorY).with(numberScanAnimatorAlpha).with(appContentAnimatorY).with(appContentAnimatorAlpha).with(scanAdAnimatorY).with(scanAdAnimatorAlpha).with(rippleAnimatorAlpha).with(circleShrinkAnimatorAlpha);
        // ScanEndListener receives the set's lifecycle callbacks, including the end of the
        // transition.
        animatorSet.addListener(new ScanEndListener(activity));
        animatorSet.start();
        // start() returns at once, so the ad preload and the deletion run while the animation is
        // still playing, not after it ends.
        CleanResultView.preloadAds();
        activity.deleteSelectedApks();
    }
}
