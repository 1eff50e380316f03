/*
 * Restarts the shield scan. It cancels any running animator, reads the view's current size and
 * builds a linear int animator on the ShieldScan fields. The offset sweeps from one band height
 * above the top to one band height below the bottom. Width and height are read when this runs, so
 * it has to run after layout, for example when posted to the view.
 */
package com.dralafen.files.clean.guard.activity.module.virus.view;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.dralafen.files.clean.guard.common.util.DensityUtil;

public final class ShieldScanStarter implements Runnable {
    private final ShieldScanView view;

    public ShieldScanStarter(ShieldScanView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        ShieldScan shieldView = view.shieldScan;
        //cancel animation
        shieldView.cancelAnimation();

        //控制哪一个动画
        shieldView.scanningUp = false;
        //高
        shieldView.viewHeight = shieldView.getHeight();
        //宽
        shieldView.viewWidth = shieldView.getWidth();
        shieldView.bandHeight = DensityUtil.dpToPx(shieldView.getContext(), 23.0F);
        //动画
        shieldView.scanAnimator = ValueAnimator.ofInt(-shieldView.bandHeight, shieldView.viewHeight + shieldView.bandHeight);
        shieldView.scanAnimator.setDuration(2000);
        shieldView.scanAnimator.addListener(shieldView.animatorListener);
        shieldView.scanAnimator.addUpdateListener(shieldView.updateListener);
        shieldView.scanAnimator.setInterpolator(new LinearInterpolator());
        //循环模式
        shieldView.scanAnimator.setRepeatMode(ValueAnimator.REVERSE);
        //无限重复
        shieldView.scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // Each 2000 ms pass goes down, then back up, without end.
        shieldView.scanAnimator.start();
    }
}
