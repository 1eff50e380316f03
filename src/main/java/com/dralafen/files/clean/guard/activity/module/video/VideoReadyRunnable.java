/*
 * Posted one second after onCreate; once it sets resultReady, onBackPressed may leave the screen.
 */
package com.dralafen.files.clean.guard.activity.module.video;

final class VideoReadyRunnable implements Runnable {
    private final CleanVideoActivity activity;

    @Override
    public final void run() {
        activity.resultReady = true;
    }

    VideoReadyRunnable(CleanVideoActivity activity) {
        super();
        this.activity = activity;
    }
}
