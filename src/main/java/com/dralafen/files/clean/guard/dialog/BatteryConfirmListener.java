/*
 * Positive-button handler of BatteryOptimizationDialog; it forwards the tap to the dialog's
 * confirmListener and does nothing when none is set.
 */
package com.dralafen.files.clean.guard.dialog;

final class BatteryConfirmListener implements BaseDialog.OnConfirmListener {
    private final BatteryOptimizationDialog dialog;

    BatteryConfirmListener(BatteryOptimizationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm() {
        if (this.dialog.confirmListener != null) {
            this.dialog.confirmListener.onConfirm();
        }
    }
}
