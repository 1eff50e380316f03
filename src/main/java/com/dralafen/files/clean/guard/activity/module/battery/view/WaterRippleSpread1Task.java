/*
 * Wraps one call as a Runnable. Running it reads the held view's spread_circle1 field at that time
 * and calls startSpread on it.
 */
package com.dralafen.files.clean.guard.activity.module.battery.view;

final class WaterRippleSpread1Task implements Runnable {
    private final WaterRippleScanView rippleView;

    WaterRippleSpread1Task(WaterRippleScanView rippleView) {
        this.rippleView = rippleView;
    }

    @Override public final void run() {
        rippleView.spread_circle1.startSpread();
    }
}
