/*
 * Draws a sideways-scrolling wave band by tiling three copies of one drawable and shifting them by
 * an offset. While the view is attached to a window, an endless linear animator moves waveOffset
 * through a 100-unit span every 10 seconds. WaveUpdateListener stores each value and requests a
 * redraw, and onDraw turns the offset into tile bounds. Detaching cancels the animator.
 */
package com.dralafen.files.clean.guard.activity.main.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dralafen.files.clean.guard.R;

public class TopWaterWaveView extends View {

    private ValueAnimator waveAnimator;

    /**
     * Package-visible so WaveUpdateListener can write it; onDraw only uses it modulo 100.
     */
    float waveOffset = 0;
    private final ValueAnimator.AnimatorUpdateListener updateListener = new WaveUpdateListener(this);

    private Drawable waveDrawable1;
    private Drawable waveDrawable2;
    private Drawable waveDrawable3;

    public TopWaterWaveView(Context context) {
        this(context, null);
    }

    public TopWaterWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopWaterWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Three separate instances so each can hold its own bounds when drawn side by side.
        waveDrawable1 = context.getResources().getDrawable(R.drawable.bg_top_wave);
        waveDrawable2 = context.getResources().getDrawable(R.drawable.bg_top_wave);
        waveDrawable3 = context.getResources().getDrawable(R.drawable.bg_top_wave);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        cancelWaveAnimator();
        // Starts from the current offset, so after a reattach the waves resume where they were;
        // the old animator is cancelled first so two never drive the offset.
        waveAnimator = ValueAnimator.ofFloat(waveOffset, waveOffset + 100);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.addUpdateListener(updateListener);
        waveAnimator.setDuration(10000);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setRepeatMode(ValueAnimator.RESTART);
        waveAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelWaveAnimator();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (waveDrawable1 != null && waveDrawable2 != null && waveDrawable3 != null) {

            int height = getHeight();
            // Each tile is 1932/120 times as wide as the view is tall, in integer math; a height
            // of 60 gives 60 * 1932 / 120 = 966.
            int width = height * 1932 / 120;

            float offset = waveOffset % 100;
            // Offset 0 puts the first tile at -width, and as the offset nears 100 it moves toward
            // 0 before wrapping. With width 966 and offset 50: left1 = 483 - 966 = -483, so the
            // tiles span -483..483, 483..1449 and 1449..2415.
            int left1 = (int) (width * offset / 100 - width);
            int right1 = left1 + width;

            int left2 = right1;
            int right2 = left2 + width;

            int left3 = right2;
            int right3 = left3 + width;

            waveDrawable1.setBounds(left1, 0, right1, height);
            waveDrawable2.setBounds(left2, 0, right2, height);
            waveDrawable3.setBounds(left3, 0, right3, height);

            waveDrawable1.draw(canvas);
            waveDrawable2.draw(canvas);
            waveDrawable3.draw(canvas);
        }
    }

    private void cancelWaveAnimator() {

        if (waveAnimator != null) {
            waveAnimator.cancel();
            waveAnimator = null;
        }
    }


}
