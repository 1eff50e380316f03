/*
 * A Runnable that makes ByeActivity's goodbye text visible; ByeActivity posts it with a 500 ms
 * delay.
 */
package com.dralafen.files.clean.guard.activity.bye;

import android.view.View;

final class ShowByeTextRunnable implements Runnable {
    private final ByeActivity activity;

    @Override
    public final void run() {
        activity.mTvBye.setVisibility(View.VISIBLE);
    }

    ShowByeTextRunnable(ByeActivity params) {
        super();
        activity = params;
    }
}
