/*
 * Calls the cache activity's showCleanSuccess with false when run, so the call can be posted to a
 * view or handler.
 */
package com.dralafen.files.clean.guard.activity.module.cache;

final class ShowResultRunnable implements Runnable {
    private final CleanCacheActivity activity;

    ShowResultRunnable(CleanCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showCleanSuccess(false);
    }
}
