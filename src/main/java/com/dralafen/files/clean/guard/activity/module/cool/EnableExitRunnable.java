/*
 * Sets readyToExit on the cooling activity when run; onCreate posts it after 1000 ms to enable
 * back.
 */
package com.dralafen.files.clean.guard.activity.module.cool;

final class EnableExitRunnable implements Runnable {
    private final CPUCoolActivity activity;

    EnableExitRunnable(CPUCoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.readyToExit = true;
    }
}
