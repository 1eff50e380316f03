/*
 * Wraps one call as a Runnable. Each run looks up spread_circle2 on the held view and calls its
 * startSpread, so that field must be set by then.
 */
package com.dralafen.files.clean.guard.activity.module.battery.view;

final class WaterRippleSpread2Task implements Runnable {
    private final WaterRippleScanView rippleView;

    WaterRippleSpread2Task(WaterRippleScanView rippleView) {
        this.rippleView = rippleView;
    }

    @Override public final void run() {
        rippleView.spread_circle2.startSpread();
    }
}
