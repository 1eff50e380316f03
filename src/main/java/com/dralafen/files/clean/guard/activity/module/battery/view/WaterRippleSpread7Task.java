/*
 * Wraps one call as a Runnable. Running it reads spread_circle7 from the held view and calls
 * startSpread, with no other effect.
 */
package com.dralafen.files.clean.guard.activity.module.battery.view;

final class WaterRippleSpread7Task implements Runnable {
    private final WaterRippleScanView rippleView;

    WaterRippleSpread7Task(WaterRippleScanView rippleView) {
        this.rippleView = rippleView;
    }

    @Override public final void run() {
        rippleView.spread_circle7.startSpread();
    }
}
