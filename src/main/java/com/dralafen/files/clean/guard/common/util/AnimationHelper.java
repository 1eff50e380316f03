/*
 * Builds and immediately starts property animations on views: an endless linear spin and a
 * one-shot pulsing wobble. Each animator is returned so the caller can stop it later, and
 * cancelAnimator does that without failing on null.
 */
package com.dralafen.files.clean.guard.common.util;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public final class AnimationHelper {
    /**
     * Clockwise animates rotation from 0 to 360 and counterclockwise from 360 to 0, both as
     * absolute values, so any rotation the view already had is overwritten. Each turn takes
     * duration milliseconds.
     */
    public static ObjectAnimator rotateView(View view, long duration, boolean isClockWise) {
        ObjectAnimator rotateObjectAnimator = null;
        if (isClockWise) {
            rotateObjectAnimator = ObjectAnimator.ofFloat(view, "rotation", 0F, 360F);
        } else {
            rotateObjectAnimator = ObjectAnimator.ofFloat(view, "rotation", 360F, 0F);
        }
        rotateObjectAnimator.setDuration(duration);
        // A linear pace with RESTART makes each new turn begin at the same speed the last one
        // ended with, so there is no visible pause at the seam.
        rotateObjectAnimator.setInterpolator(new LinearInterpolator());
        // With an infinite repeat count the animation runs until the returned animator is
        // cancelled.
        rotateObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateObjectAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateObjectAnimator.start();
        return rotateObjectAnimator;
    }

    /**
     * Returns null for a null target. Otherwise it plays once for 2000 ms and always starts and
     * ends at scale 1 and rotation 0, so the view comes back to rest.
     */
    public static ObjectAnimator playScaleShake(View target,float scaleSmall,float scaleLarge,float rotateAngle) {
        if (target == null) {
            return null;
        }
        // Scale passes through 1, small, large, small, 1 at quarter points of progress. For
        // example, with 0.9 and 1.1 the view shrinks to 0.9, grows to 1.1, shrinks to 0.9 again
        // and settles at 1.
        PropertyValuesHolder scaleXValuesHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f,1f),
                Keyframe.ofFloat(0.25f,scaleSmall),
                Keyframe.ofFloat(0.5f,scaleLarge),
                Keyframe.ofFloat(0.75f,scaleSmall),
                Keyframe.ofFloat(1f,1f)
        );
        PropertyValuesHolder scaleYValuesHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f,1f),
                Keyframe.ofFloat(0.25f,scaleSmall),
                Keyframe.ofFloat(0.5f,scaleLarge),
                Keyframe.ofFloat(0.75f,scaleSmall),
                Keyframe.ofFloat(1f,1f)
        );
        // Rotation flips between minus and plus the angle at every eighth of progress, giving
        // eight extremes, which makes four full left-right wobbles.
        PropertyValuesHolder rotateValuesHolder = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f,0f),
                Keyframe.ofFloat(0.125f,-rotateAngle),
                Keyframe.ofFloat(0.25f,rotateAngle),
                Keyframe.ofFloat(0.375f,-rotateAngle),
                Keyframe.ofFloat(0.5f,rotateAngle),
                Keyframe.ofFloat(0.625f,-rotateAngle),
                Keyframe.ofFloat(0.75f,rotateAngle),
                Keyframe.ofFloat(0.875f,-rotateAngle),
                Keyframe.ofFloat(1f,0f)
        );

        ObjectAnimator resultObjectAnim = ObjectAnimator.ofPropertyValuesHolder(target,scaleXValuesHolder,scaleYValuesHolder,rotateValuesHolder);
        // The interpolator reshapes overall progress before the keyframes are read, so the
        // keyframe points move faster mid-animation and slower near the start and end.
        resultObjectAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        resultObjectAnim.setDuration(2000);
        resultObjectAnim.start();
        return resultObjectAnim;
    }

    /**
     * Does nothing for null, so it can be passed an animator that was never created.
     */
    public static void cancelAnimator(Animator animator) {
        if (animator!= null) {
            animator.cancel();
        }
    }
}
