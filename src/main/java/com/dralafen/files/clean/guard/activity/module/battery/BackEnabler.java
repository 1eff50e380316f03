/*
 * Posted with a one-second delay from the battery screen's onCreate, it lifts the back-press block
 * by setting backEnabled.
 */
package com.dralafen.files.clean.guard.activity.module.battery;

final class BackEnabler implements Runnable {
    private final BatterySaveActivity activity;

    BackEnabler(BatterySaveActivity batterySaveActivity) {
        this.activity = batterySaveActivity;
    }

    @Override
    public final void run() {
        this.activity.backEnabled = true;
    }
}
