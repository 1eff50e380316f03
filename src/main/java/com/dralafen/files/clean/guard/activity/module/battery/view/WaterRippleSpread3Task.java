/*
 * Wraps one call as a Runnable. Running it calls startSpread on the held view's spread_circle3 as
 * it stands at that moment.
 */
package com.dralafen.files.clean.guard.activity.module.battery.view;

final class WaterRippleSpread3Task implements Runnable {
    private final WaterRippleScanView rippleView;

    WaterRippleSpread3Task(WaterRippleScanView rippleView) {
        this.rippleView = rippleView;
    }

    @Override public final void run() {
        rippleView.spread_circle3.startSpread();
    }
}
