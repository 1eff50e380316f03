/*
 * Wraps one call as a Runnable. Running it passes the held view's shrinkIcons[7] and 2000 to
 * animateIcon, and the array must hold at least eight entries.
 */
package com.dralafen.files.clean.guard.activity.module.battery.view;

final class CircleShrinkStep7Task implements Runnable {
    private final CircleShrinkView shrinkView;

    CircleShrinkStep7Task(CircleShrinkView shrinkView) {
        this.shrinkView = shrinkView;
    }

    @Override public final void run() {
        shrinkView.animateIcon(shrinkView.shrinkIcons[7], 2000);
    }
}
