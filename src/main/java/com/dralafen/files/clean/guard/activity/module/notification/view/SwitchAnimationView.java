/*
 * A rounded, pill-shaped view whose fill shifts from grey to green over and over, reporting
 * progress 0 to 100 to a listener in step with the colour. setListener replaces any running loop
 * with a fresh one. Each cycle waits 1 s and then runs for 1 s, and the end of a cycle schedules
 * the next. onDraw reads the colour field that the colour animator updates, and detaching from the
 * window stops the loop.
 */
package com.dralafen.files.clean.guard.activity.module.notification.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class SwitchAnimationView extends View {

    private Paint paint;

    private AnimatorSet animatorSet;

    /**
     * Current fill colour, written by colorUpdateListener and read in onDraw.
     */
    private int color;

    private ProgressListener listener;

    public SwitchAnimationView(Context context) {
        super(context);
        init();
    }

    public SwitchAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwitchAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);

        // Matches the grey that each cycle starts from, so the view shows that grey before the
        // first cycle runs.
        color = 0xFFD8D8D8;
    }

    public final void setListener(ProgressListener listener) {
        this.listener = listener;
        // Stopping first means repeated calls never leave two animator sets running at once.
        stopAnimation();
        startAnimation();
    }

    private void startAnimation() {
        ValueAnimator colorAnim = new ValueAnimator();
        colorAnim.setIntValues(0xFFD8D8D8, 0xFF46CD85);
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.addUpdateListener(colorUpdateListener);

        // Shares the set's duration and interpolator with the colour animator, so the reported
        // progress tracks the colour change.
        ValueAnimator progressAnim = ValueAnimator.ofInt(0, 100);
        progressAnim.addUpdateListener(progressUpdateListener);


        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(1000);
        animatorSet.play(colorAnim).with(progressAnim);

        // Every cycle, including each restart from onAnimationEnd, waits 1000 ms, so a full cycle
        // takes 2 s.
        animatorSet.setStartDelay(1000);

        // onAnimationEnd also fires on cancel, which is why stopAnimation removes the listeners
        // before cancelling; otherwise a cancel would start a new cycle.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // loop the animation
                startAnimation();
            }
        });
        animatorSet.start();
    }

    private ValueAnimator.AnimatorUpdateListener colorUpdateListener = animation -> {
        color = (Integer) animation.getAnimatedValue();
        // 颜色有变化，就重新绘制
        postInvalidate();
    };

    /**
     * With no listener set, the value is computed and dropped.
     */
    private ValueAnimator.AnimatorUpdateListener progressUpdateListener = animation -> {
        int value = (Integer) animation.getAnimatedValue();
        if (listener != null) {
            listener.onProgress(value);
        }
    };

    public final void stopAnimation() {
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(color);

        final int width = getWidth();
        final int height = getHeight();

        // Half the shorter side gives fully round ends: width 200 and height 60 give radius 30, a
        // pill shape.
        float radius = Math.min(width, height) / 2.0f;

        RectF rectF = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rectF, radius, radius, paint);
    }

    /**
     * Called on each animation frame with values from 0 to 100, once per cycle, repeating for as
     * long as the loop runs.
     */
    public interface ProgressListener {
        void onProgress(int progress);
    }
}
