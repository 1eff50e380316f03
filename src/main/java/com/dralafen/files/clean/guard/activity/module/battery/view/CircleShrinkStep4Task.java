/*
 * Wraps one call as a Runnable. Each run reads shrinkIcons[4] from the held view afresh and passes
 * it, with 2000, to animateIcon.
 */
package com.dralafen.files.clean.guard.activity.module.battery.view;

final class CircleShrinkStep4Task implements Runnable {
    private final CircleShrinkView shrinkView;

    CircleShrinkStep4Task(CircleShrinkView shrinkView) {
        this.shrinkView = shrinkView;
    }

    @Override public final void run() {
        shrinkView.animateIcon(shrinkView.shrinkIcons[4], 2000);
    }
}
