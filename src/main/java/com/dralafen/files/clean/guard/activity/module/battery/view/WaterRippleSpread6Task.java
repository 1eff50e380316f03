/*
 * Wraps one call as a Runnable. Running it fetches the held view's spread_circle6 and calls
 * startSpread on it each time it runs.
 */
package com.dralafen.files.clean.guard.activity.module.battery.view;

final class WaterRippleSpread6Task implements Runnable {
    private final WaterRippleScanView rippleView;

    WaterRippleSpread6Task(WaterRippleScanView rippleView) {
        this.rippleView = rippleView;
    }

    @Override public final void run() {
        rippleView.spread_circle6.startSpread();
    }
}
