/*
 * Runnable wrapping one call to MainActivity.handlePermissionFlow(true), so that step can be
 * posted to run later.
 */
package com.dralafen.files.clean.guard.activity.main;

final class DelayedMainStartTask implements Runnable {

    private final MainActivity activity;

    DelayedMainStartTask(MainActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        activity.handlePermissionFlow(true);
    }

}
