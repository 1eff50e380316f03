/*
 * Sets the cache activity's scanFinished flag when run and keeps no other state.
 */
package com.dralafen.files.clean.guard.activity.module.cache;

final class EnableBackRunnable implements Runnable {
    private final CleanCacheActivity activity;

    EnableBackRunnable(CleanCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scanFinished = true;
    }
}
