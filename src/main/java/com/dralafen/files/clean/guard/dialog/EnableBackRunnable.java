/*
 * Posted by PopupDialog after its delay; it sets canBackPress so that later back presses close the
 * dialog.
 */
package com.dralafen.files.clean.guard.dialog;

final class EnableBackRunnable implements Runnable {
    private final PopupDialog dialog;

    EnableBackRunnable(PopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.canBackPress = true;
    }
}
