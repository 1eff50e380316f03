/*
 * Posted by CircleShrinkView.startAnimation at 1800ms, it starts the looping 2000ms flight of
 * shrinkIcons[8].
 */
package com.dralafen.files.clean.guard.activity.module.battery.view;

final class IconSpreadTask implements Runnable {
    private final CircleShrinkView shrinkView;

    @Override
    public final void run() {
        shrinkView.animateIcon(shrinkView.shrinkIcons[8], 2000);
    }

    IconSpreadTask(CircleShrinkView shrinkView) {
        this.shrinkView = shrinkView;
    }
}
