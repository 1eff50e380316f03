/*
 * Wraps one call as a Runnable. Running it reads spread_circle4 from the held view and starts its
 * spread, so a null field then throws NullPointerException.
 */
package com.dralafen.files.clean.guard.activity.module.battery.view;

final class WaterRippleSpread4Task implements Runnable {
    private final WaterRippleScanView rippleView;

    WaterRippleSpread4Task(WaterRippleScanView rippleView) {
        this.rippleView = rippleView;
    }

    @Override public final void run() {
        rippleView.spread_circle4.startSpread();
    }
}
