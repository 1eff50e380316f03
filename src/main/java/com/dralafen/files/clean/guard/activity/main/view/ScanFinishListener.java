/*
 * Callback that restarts the scan button's pulse on TopCleanView 300 ms after the size counter
 * finishes animating.
 */
package com.dralafen.files.clean.guard.activity.main.view;

import com.dralafen.files.clean.guard.common.callback.Callback;

final class ScanFinishListener implements Callback {

    private final TopCleanView view;

    ScanFinishListener(TopCleanView view) {
        this.view = view;
    }

    @Override
    public final void invoke() {
        view.postDelayed(view::restartPulseAnimation, 300);
    }

}
