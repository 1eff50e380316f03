/*
 * Draws a translucent white disc with a success icon on top and up to three white rings that
 * spread outward from the disc's edge. blinkPhase, fed by the animator's update listener, sets how
 * far each ring has travelled, and onDraw derives the three rings from it at fixed offsets.
 */
package com.dralafen.files.clean.guard.view.result;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.util.DensityUtil;

public class CleanSuccessBlinkView extends View {

    private float circleSize;
    float ringMaxRadius;
    private float ringSpacing;
    private Paint fillPaint;
    private Paint ringPaint;
    private Drawable successIcon;
    private float blinkPhase;
    ValueAnimator animator;
    ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // postInvalidate lets the redraw be requested from any thread.
            blinkPhase = (float) animation.getAnimatedValue();

            postInvalidate();
        }
    };

    public CleanSuccessBlinkView(Context context) {
        super(context);

        init(context);
    }

    public CleanSuccessBlinkView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public CleanSuccessBlinkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    private void init(Context context) {
        circleSize = DensityUtil.dpToPx(context, 108f);
        ringMaxRadius = DensityUtil.dpToPx(context, 45f);
        // With 45 dp as the limit, the rings start 15 dp apart.
        ringSpacing = ringMaxRadius / 3;

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setARGB(76, 255, 255, 255);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);

        successIcon = context.getResources().getDrawable(R.drawable.ic_clean_success);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleSize / 2f, fillPaint);

        // Java's % keeps the sign, so a ring whose offset the phase has not reached yet comes out
        // negative and is skipped. Example: with a phase of 20 dp the rings sit at 20, 5 and -10
        // dp, so two are drawn.
        float wave1 = (blinkPhase - ringSpacing * 0) % ringMaxRadius;
        drawRing(canvas, wave1);
        float wave2 = (blinkPhase - ringSpacing * 1) % ringMaxRadius;
        drawRing(canvas, wave2);
        float wave3 = (blinkPhase - ringSpacing * 2) % ringMaxRadius;
        drawRing(canvas, wave3);

        int width = getWidth();
        int height = getHeight();
        float left = (width - circleSize) / 2;
        float top = (height - circleSize) / 2;
        successIcon.setBounds((int) left, (int) top, (int) (left + circleSize), (int) (top + circleSize));
        successIcon.draw(canvas);
    }

    /**
     * Cancels and forgets the animator. blinkPhase keeps its last value, so later redraws show the
     * rings where they stopped.
     */
    public final void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * delta is how far past the disc's edge the ring has travelled. Alpha fades linearly from 76
     * at the edge to 0 at ringMaxRadius; at delta 15 of 45 it is 255*3*30/450 = 51. The stroke is
     * never wider than delta, so the ring's inner edge stays on or outside the disc.
     */
    private void drawRing(Canvas canvas, float delta) {
        if (delta <= 0) {
            return;
        }

        int alpha = (int) (255 * 3f * (ringMaxRadius - delta) / (10f * ringMaxRadius));
        float strokeWidth = Math.min(delta, ringSpacing);
        ringPaint.setARGB(alpha, 255, 255, 255);
        ringPaint.setStrokeWidth(strokeWidth);

        int width = getWidth();
        int height = getHeight();
        canvas.drawCircle(width / 2, height / 2, circleSize / 2 + delta - strokeWidth / 2, ringPaint);
    }
}
