/*
 * Drives the launch sequence on SpeedActivity's plane, path, cloud and number views, which run()
 * reads directly through the activity. It reads the laid-out positions of those views, then builds
 * two animator groups and chains them so the second starts only after the first ends. The bubble
 * view is started at the same moment with a matching total duration.
 */
package com.dralafen.files.clean.guard.activity.module.speed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.dralafen.files.clean.guard.common.util.DensityUtil;

/**
 * Runs the plane launch in two phases, an 800 ms fly-in and then a 500 ms settle, then shows the
 * percent view.
 */
final class PlaneLaunchRunnable implements Runnable {

	/**
	 * Source of every view this runnable moves; its views must already be laid out, because run()
	 * reads their current y and height.
	 */
	private final SpeedActivity activity;

	@Override
	public final void run() {

		activity.planeView.setVisibility(View.VISIBLE);
		activity.ivPlanePath.setVisibility(View.VISIBLE);
		activity.ivPlaneCloud.setVisibility(View.VISIBLE);
		activity.numberScanView.setVisibility(View.VISIBLE);
		// Made visible but fully transparent, so it appears only through the fade-in of the second
		// phase.
		activity.numberScanView.setAlpha(0);

		// Resting positions are captured once, before any animator changes them, and every start
		// and end value below is derived from them.
		final float planeY = activity.planeView.getY();
		// The cloud's starting y is 100 dp above its laid-out position.
		final float cloudY = activity.ivPlaneCloud.getY() - DensityUtil.dpToPx(activity, 100);
		// Distance that puts the plane below the visible area before it flies up
		final float deltaY = DensityUtil.getScreenHeight(activity) / 2.0F + activity.planeView.getHeight() / 2.0F + 200;

		// Example: a 1920 px screen and a 200 px plane give deltaY = 960 + 100 + 200 = 1260, so
		// the plane starts 1260 px below planeY.
		ObjectAnimator planeAmt = ObjectAnimator.ofFloat(activity.planeView, "y", planeY + deltaY, planeY);
		ObjectAnimator pathAmt = ObjectAnimator.ofFloat(activity.ivPlanePath, "scaleY", 0, 1);
		// The cloud rises by half of deltaY, 630 px in the example above.
		ObjectAnimator cloudAmt = ObjectAnimator.ofFloat(activity.ivPlaneCloud, "y", cloudY, cloudY - deltaY / 2);
		ObjectAnimator cloudScaleXAmt = ObjectAnimator.ofFloat(activity.ivPlaneCloud, "scaleX", 1, 1.5f);
		ObjectAnimator cloudScaleYAmt = ObjectAnimator.ofFloat(activity.ivPlaneCloud, "scaleY", 1, 1.5f);

		AnimatorSet set = new AnimatorSet();
		set.setInterpolator(new DecelerateInterpolator());
		set.setDuration(800);
		set.play(planeAmt).with(pathAmt).with(cloudAmt).with(cloudScaleXAmt).with(cloudScaleYAmt);
		// Attached to the first phase only, so it receives that phase's events rather than those
		// of the combined sequence.
		set.addListener(new SpeedActivityEmptyListener(activity));

		ObjectAnimator pathSclAmt = ObjectAnimator.ofFloat(activity.ivPlanePath, "scaleY", 1, 0);
		ObjectAnimator pathAlphaAmt = ObjectAnimator.ofFloat(activity.ivPlanePath, "alpha", 1, 0);
		// Returns the cloud to cloudY, undoing the rise from the first phase; scaleX is not
		// animated here and keeps its first-phase end value of 1.5.
		ObjectAnimator cloudAmt2 = ObjectAnimator.ofFloat(activity.ivPlaneCloud, "y", cloudY - deltaY / 2, cloudY);
		ObjectAnimator cloudYAmt = ObjectAnimator.ofFloat(activity.ivPlaneCloud, "scaleY", 1.5f, 0.5f);

		ObjectAnimator numberViewAlpha = ObjectAnimator.ofFloat(activity.numberScanView, "alpha", 0, 1);

		AnimatorSet set2 = new AnimatorSet();
		set2.setInterpolator(new AccelerateDecelerateInterpolator());
		set2.setDuration(500);
		set2.play(pathSclAmt).with(pathAlphaAmt).with(cloudAmt2).with(cloudYAmt).with(numberViewAlpha);

		// With the pivot on the bottom edge, the path grows upward in the first phase and
		// collapses toward the bottom in the second; it is set before start() so both phases use
		// it.
		activity.ivPlanePath.setPivotY(activity.ivPlanePath.getHeight());

		AnimatorSet set3 = new AnimatorSet();
		// The total runtime is 800 + 500 = 1300 ms.
		set3.playSequentially(set, set2);

		// When both phases end, the percent view leads into the speed stage.
		set3.addListener(new SpeedActivityPlaneListener(activity));

		set3.start();
		// 1300 ms matches the combined length of both phases, so the bubbles run for the whole
		// launch.
		activity.bubbleView.animateBubbles(1300);

	}

	PlaneLaunchRunnable(SpeedActivity activity) {
		this.activity = activity;
	}

}
