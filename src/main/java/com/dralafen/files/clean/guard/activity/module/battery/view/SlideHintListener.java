/*
 * Alternates both the bottom text and the bottom icon of a ChargingShrinkView, driven only by
 * repeats of the animator it is attached to.
 */
package com.dralafen.files.clean.guard.activity.module.battery.view;

import android.animation.Animator;

import com.dralafen.files.clean.guard.R;

/**
 * Toggles the bottom hint between "charging" and "slide to exit" on each animation repeat.
 */
public final class SlideHintListener implements Animator.AnimatorListener {
    /**
     * Its slideHintShown flag is flipped here and set back to true by the view's reset.
     */
    final ChargingShrinkView view;

    public SlideHintListener(ChargingShrinkView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        // This takes effect only on an animator with a nonzero repeat count; start, end and cancel
        // leave the view unchanged.
        if (this.view.slideHintShown) {
            this.view.slideHintShown = false;
            this.view.tv_bottom.setText(R.string.charging);
            this.view.ic_bottom.setImageResource(R.drawable.ic_lightning);
        } else {
            this.view.slideHintShown = true;
            this.view.tv_bottom.setText(R.string.right_slide_exit);
            this.view.ic_bottom.setImageResource(R.drawable.ic_right_slide);
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }
}
