/*
 * Positive-button handler of NotificationDialog; it passes the tap to the dialog's confirmListener
 * when one is set and otherwise does nothing.
 */
package com.dralafen.files.clean.guard.dialog;

final class NotificationConfirmListener implements BaseDialog.OnConfirmListener {
    private final NotificationDialog dialog;

    NotificationConfirmListener(NotificationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm() {
        if (this.dialog.confirmListener != null) {
            this.dialog.confirmListener.onConfirm();
        }
    }
}
