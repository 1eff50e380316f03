/*
 * A background view that paints a two-color gradient from top to bottom and can animate it from
 * start colors to end colors. A progress of 0 to 100 drives an ArgbEvaluator for the top and
 * bottom colors, and setProgress builds a new GradientDrawable each time. startAnimation feeds
 * progress through a 500 ms ValueAnimator. Colors come from XML attributes or from the end-color
 * setters.
 */
package com.dralafen.files.clean.guard.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dralafen.files.clean.guard.R;

public class GradientAnimationView extends View {

    private ValueAnimator animator;
    private ArgbEvaluator evaluator;
    private int startTopColor;
    private int startBottomColor;
    private int endTopColor;
    private int endBottomColor;
    private OnGradientChangeListener changeListener;
    /**
     * The listener is shared by every animator; ofInt delivers Integer values, so the cast holds.
     */
    private ValueAnimator.AnimatorUpdateListener updateListener = animation -> {
        int progress = (int) animation.getAnimatedValue();
        setProgress(progress);
    };

    public GradientAnimationView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public GradientAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public GradientAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.gradient_animation_view);
            if (typedArray != null) {
                // Colors are read by position within the gradient_animation_view styleable; any
                // that are missing default to 0, which is fully transparent.
                startTopColor = typedArray.getColor(3, 0);
                startBottomColor = typedArray.getColor(2, 0);
                endTopColor = typedArray.getColor(1, 0);
                endBottomColor = typedArray.getColor(0, 0);
                typedArray.recycle();
            }
        }

        // Painting the start colors at once means the view has a gradient background before any
        // animation runs.
        setProgress(0);
    }

    public final void startAnimation() {
        // Cancelling the previous animator keeps two animations from writing the background at the
        // same time.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }

        animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(updateListener);
        animator.start();
    }

    public void setProgress(int progress) {
        if (evaluator == null) {
            evaluator = new ArgbEvaluator();
        }

        // The fraction is progress / 100; at 50 each ARGB channel lies halfway between its start
        // and end values.
        int top = (int) evaluator.evaluate(progress / 100f, startTopColor, endTopColor);
        int bottom = (int) evaluator.evaluate(progress / 100f, startBottomColor, endBottomColor);

        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{top, bottom});
        // A new drawable is set on every call, so each animation frame allocates one.
        setBackground(gradientDrawable);
    }

    public void setOnGradientChangeListener(OnGradientChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * The end-color setters do not repaint; the new colors show on the next setProgress or
     * animation.
     */
    public void setmEndTopColor(int endTopColor) {
        this.endTopColor = endTopColor;
    }

    public void setmEndBottomColor(int endBottomColor) {
        this.endBottomColor = endBottomColor;
    }

    public interface OnGradientChangeListener {
    }
}
