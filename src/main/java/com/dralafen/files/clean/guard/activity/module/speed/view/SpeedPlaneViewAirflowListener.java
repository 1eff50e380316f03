/*
 * A listener that, when its animation ends, pulses the plane view's airflow image between full and
 * half alpha.
 */
package com.dralafen.files.clean.guard.activity.module.speed.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

public final class SpeedPlaneViewAirflowListener extends AnimatorListenerAdapter {

	private final SpeedPlaneView view;

	@Override
	public final void onAnimationEnd(Animator animation) {

		super.onAnimationEnd(animation);
		// Pulse the airflow image after the plane has arrived
		ObjectAnimator airflowAnimator = ObjectAnimator.ofFloat(view.ivAirflow,
				"alpha", 1f, 0.5f);
		airflowAnimator.setRepeatMode(ValueAnimator.REVERSE);
		// Ten repeats give eleven plays of 600 ms each, 6600 ms in all; with REVERSE the odd final
		// play runs forward, leaving alpha at 0.5.
		airflowAnimator.setRepeatCount(10);
		airflowAnimator.setDuration(600);
		airflowAnimator.start();

	}

	public SpeedPlaneViewAirflowListener(SpeedPlaneView view) {
		this.view = view;
	}

}
