/*
 * Handles the negative button of AutoStartDialog: it logs choice 0 through recordChoice, then
 * stores the answered marker so answeredOrShownRecently stops the dialog from coming back.
 */
package com.dralafen.files.clean.guard.dialog;

import com.tencent.mmkv.MMKV;

final class AutoStartCancelListener implements BaseDialog.OnConfirmListener {
    private final AutoStartDialog autoStartDialog;

    AutoStartCancelListener(AutoStartDialog autoStartDialog) {
        this.autoStartDialog = autoStartDialog;
    }

    @Override
    public final void onConfirm() {
        this.autoStartDialog.recordChoice(0);
        // Stores the marker 1 that AutoStartDialog.answeredOrShownRecently checks for.
        MMKV.defaultMMKV().encode("permission_auto_start_last_time", 1);
    }
}
