/*
 * Text view that shows a number, optionally through a NumberFormatter, and can animate it between
 * two values. animateInt and animateLong share one animator field, cancel any running animation
 * first, and call a callback when the animation ends. Update listeners turn each frame's value
 * into a setNumber call.
 */
package com.dralafen.files.clean.guard.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dralafen.files.clean.guard.common.callback.Callback;

public class NumberAnimationView extends AppCompatTextView {

    private ValueAnimator animator;
    private NumberFormatter formatter;
    private ValueAnimator.AnimatorUpdateListener intUpdateListener = animation -> {
        int progress = (int) animation.getAnimatedValue();
        setNumber(progress);
    };
    private ValueAnimator.AnimatorUpdateListener longUpdateListener = animation -> {
        // ofFloat delivers Float values; longs above 2^24 lose precision as float, so 16,777,217
        // arrives as 16,777,216.
        float progress = (float) animation.getAnimatedValue();
        setNumber((long) progress);
    };

    public NumberAnimationView(Context context) {
        super(context);
    }

    public NumberAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFormatter(NumberFormatter formatter) {
        this.formatter = formatter;
    }

    public void setNumber(int num) {
        if (formatter != null) {
            // The int is widened to long, because the formatter only accepts long.
            setText(formatter.format(num));
        } else {
            setText(String.valueOf(num));
        }
    }

    public void setNumber(long num) {
        if (formatter != null) {
            setText(formatter.format(num));
        } else {
            setText(String.valueOf(num));
        }
    }

    public final void animateInt(int begin, int end, long duration,
                                 final Callback callback) {
        // Cancelling a running animator also triggers its onAnimationEnd, so the previous callback
        // runs when it is replaced.
        cancelAnimator();

        animator = ValueAnimator.ofInt(begin, end);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(intUpdateListener);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (callback != null) {
                    // Runs both when the animation finishes and when it is cancelled.
                    callback.invoke();
                }
            }
        });

        animator.start();
    }

    public final void animateLong(long begin, long end, long duration,
                                  final Callback callback) {
        cancelAnimator();

        // begin and end are converted to float for ofFloat, with the same precision limit as the
        // update listener.
        animator = ValueAnimator.ofFloat(begin, end);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(longUpdateListener);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (callback != null) {
                    callback.invoke();
                }
            }
        });

        animator.start();
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            // Clearing the field after cancel lets the next cancelAnimator call skip an animator
            // that is already finished.
            animator = null;
        }
    }

    /**
     * Receives both int and long values, because the int overload is widened to long.
     */
    public interface NumberFormatter {
        String format(long num);
    }
}
