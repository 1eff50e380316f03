/*
 * Wraps one call as a Runnable. Running it reads shrinkIcons[3] from the held view at that moment
 * and passes it, with 2000, to animateIcon.
 */
package com.dralafen.files.clean.guard.activity.module.battery.view;

final class CircleShrinkStep3Task implements Runnable {
    private final CircleShrinkView shrinkView;

    CircleShrinkStep3Task(CircleShrinkView shrinkView) {
        this.shrinkView = shrinkView;
    }

    @Override public final void run() {
        shrinkView.animateIcon(shrinkView.shrinkIcons[3], 2000);
    }
}
