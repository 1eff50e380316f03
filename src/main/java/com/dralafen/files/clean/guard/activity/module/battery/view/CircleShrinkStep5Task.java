/*
 * Wraps one call as a Runnable. Running it takes the current shrinkIcons[5] of the held view and
 * hands it, with 2000, to animateIcon.
 */
package com.dralafen.files.clean.guard.activity.module.battery.view;

final class CircleShrinkStep5Task implements Runnable {
    private final CircleShrinkView shrinkView;

    CircleShrinkStep5Task(CircleShrinkView shrinkView) {
        this.shrinkView = shrinkView;
    }

    @Override public final void run() {
        shrinkView.animateIcon(shrinkView.shrinkIcons[5], 2000);
    }
}
