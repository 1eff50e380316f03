/*
 * Wraps one call as a Runnable. Running it passes the held view's shrinkIcons[9] and 2000 to
 * animateIcon, so the array needs ten or more entries.
 */
package com.dralafen.files.clean.guard.activity.module.battery.view;

final class CircleShrinkStep9Task implements Runnable {
    private final CircleShrinkView shrinkView;

    CircleShrinkStep9Task(CircleShrinkView shrinkView) {
        this.shrinkView = shrinkView;
    }

    @Override public final void run() {
        shrinkView.animateIcon(shrinkView.shrinkIcons[9], 2000);
    }
}
