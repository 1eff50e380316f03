/*
 * Makes a button pulse by scaling it slightly down, up and down again on a repeating cycle.
 * startPulse cancels any running pulse and starts a new animator whose end listener starts the
 * next cycle; cancelPulse stops the loop. Each listener keeps its own cancelled flag, so a
 * cancelled animator never restarts.
 */
package com.dralafen.files.clean.guard.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class ShakeButton extends AppCompatButton {

    private ObjectAnimator pulseAnimator;

    public ShakeButton(Context context) {
        super(context);
    }

    public ShakeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShakeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Cancelling fires onAnimationCancel and then onAnimationEnd on the running animator; the flag
     * set in the first keeps the second from starting a new pulse.
     */
    public final void cancelPulse() {
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
    }

    public final void startPulse() {
        cancelPulse();
        // Both axes follow the same keyframes, 1.0 to 0.95, 1.05, 0.95 and back to 1.0 at quarter
        // steps, so the button keeps its proportions.
        @SuppressLint("ObjectAnimatorBinding") PropertyValuesHolder pvh1 = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0.0f, 1.0f),
                Keyframe.ofFloat(0.25f, 0.95f),
                Keyframe.ofFloat(0.5f, 1.05f),
                Keyframe.ofFloat(0.75f, 0.95f),
                Keyframe.ofFloat(1.0f, 1.0f));
        @SuppressLint("ObjectAnimatorBinding") PropertyValuesHolder pvh2 = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0.0f, 1.0f),
                Keyframe.ofFloat(0.25f, 0.95f),
                Keyframe.ofFloat(0.5f, 1.05f),
                Keyframe.ofFloat(0.75f, 0.95f),
                Keyframe.ofFloat(1.0f, 1.0f));
        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(this, pvh1, pvh2);
        pulseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        pulseAnimator.setDuration(2000);
        // Each cycle waits 1500 ms and runs 2000 ms, so pulses start every 3500 ms until
        // cancelled.
        pulseAnimator.setStartDelay(1500);
        pulseAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!cancelled) {
                    startPulse();
                }
            }
        });
        pulseAnimator.start();
    }
}
