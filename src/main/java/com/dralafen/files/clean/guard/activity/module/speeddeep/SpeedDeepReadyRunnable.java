/*
 * When run, it only sets canGoBack on the activity, so when back navigation becomes possible
 * depends on who posts it.
 */
package com.dralafen.files.clean.guard.activity.module.speeddeep;

final class SpeedDeepReadyRunnable implements Runnable {
    private final SpeedDeepActivity activity;

    @Override
    public final void run() {
        activity.canGoBack = true;
    }

    SpeedDeepReadyRunnable(SpeedDeepActivity activity) {
        super();
        this.activity = activity;
    }
}
