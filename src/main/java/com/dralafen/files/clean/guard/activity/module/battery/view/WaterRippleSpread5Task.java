/*
 * Wraps one call as a Runnable. Running it calls startSpread on the held view's spread_circle5,
 * which is looked up only when run.
 */
package com.dralafen.files.clean.guard.activity.module.battery.view;

final class WaterRippleSpread5Task implements Runnable {
    private final WaterRippleScanView rippleView;

    WaterRippleSpread5Task(WaterRippleScanView rippleView) {
        this.rippleView = rippleView;
    }

    @Override public final void run() {
        rippleView.spread_circle5.startSpread();
    }
}
