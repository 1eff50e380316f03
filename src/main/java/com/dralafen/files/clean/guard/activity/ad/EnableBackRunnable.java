/*
 * Runnable that, when run, sets canGoBack on the given NativeAdActivity so a back press can then
 * finish it.
 */
package com.dralafen.files.clean.guard.activity.ad;

final class EnableBackRunnable implements Runnable {

    private final NativeAdActivity activity;
    @Override
    final public void run() {
        activity.canGoBack = true;
    }

    EnableBackRunnable(NativeAdActivity activity) {
        this.activity = activity;
    }
}
