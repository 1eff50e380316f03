/*
 * Wraps one call as a Runnable. Running it reads shrinkIcons[6] from the held view, so the array
 * needs at least seven entries, then calls animateIcon with 2000.
 */
package com.dralafen.files.clean.guard.activity.module.battery.view;

final class CircleShrinkStep6Task implements Runnable {
    private final CircleShrinkView shrinkView;

    CircleShrinkStep6Task(CircleShrinkView shrinkView) {
        this.shrinkView = shrinkView;
    }

    @Override public final void run() {
        shrinkView.animateIcon(shrinkView.shrinkIcons[6], 2000);
    }
}
