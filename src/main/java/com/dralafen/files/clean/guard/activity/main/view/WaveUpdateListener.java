/*
 * Copies each animated float into TopWaterWaveView.waveOffset and calls postInvalidate, so onDraw
 * moves the wave tiles on every frame.
 */
package com.dralafen.files.clean.guard.activity.main.view;

import android.animation.ValueAnimator;

final class WaveUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final TopWaterWaveView view;

    WaveUpdateListener(TopWaterWaveView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.waveOffset = (float) animation.getAnimatedValue();
        view.postInvalidate();
    }

}
