/*
 * Draws a thin ring centered in the view. An infinite animator grows the ring's radius from 61dp
 * up to the view's width, restarting every 2100ms. stopSpread hides the view and cancels that
 * animator.
 */
package com.dralafen.files.clean.guard.activity.module.battery.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.util.DensityUtil;

public class SpreadCircleView extends View {
    private ValueAnimator animator;
    /**
     * Ring radius in pixels, set on each animation frame by updateListener.
     */
    private int radius;
    private Paint paint;

    public SpreadCircleView(Context context) {
        super(context, null);
    }
    public SpreadCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke-only paint, 1dp wide, so only the circle's outline is drawn.
        paint=new Paint();
        paint.setColor(getContext().getResources().getColor(R.color.colorWhiteAlpha10));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dpToPx(context,1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth()/2,getHeight()/2,radius,paint);
    }

    private ValueAnimator.AnimatorUpdateListener updateListener =
            animation -> {
                // ofInt yields Integer values, so the cast holds; each new value forces a redraw
                // at that radius.
                radius = (int) animation.getAnimatedValue();
                invalidate();
            };

    public final void startSpread(){
        // getWidth is read at call time, so call this after layout; before layout the end value is
        // 0 and the ring shrinks instead. The end radius equals the whole width, so the ring's
        // last part lies past the view's edges.
        animator= ValueAnimator.ofInt(DensityUtil.dpToPx(this.getContext(),61),getWidth());
        animator.setDuration(2100);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(updateListener);
        animator.start();
    }



    public final void stopSpread(){
        setVisibility(INVISIBLE);
        if (animator!=null){
            animator.cancel();
            clearAnimation();
        }
        // With the field null, a later stopSpread only hides the view.
        animator=null;
    }
}
