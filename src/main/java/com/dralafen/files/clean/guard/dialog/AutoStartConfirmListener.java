/*
 * Handles the positive button of AutoStartDialog: it stores the answered marker 1, logs choice 1,
 * and then hands control to the dialog's public confirmListener when one is set.
 */
package com.dralafen.files.clean.guard.dialog;

import com.tencent.mmkv.MMKV;

final class AutoStartConfirmListener implements BaseDialog.OnConfirmListener {
    private final AutoStartDialog autoStartDialog;

    AutoStartConfirmListener(AutoStartDialog autoStartDialog) {
        this.autoStartDialog = autoStartDialog;
    }

    @Override
    public final void onConfirm() {
        MMKV.defaultMMKV().encode("permission_auto_start_last_time", 1);
        autoStartDialog.recordChoice(1);
        // confirmListener is optional; with none set, the tap only records the answer.
        if (autoStartDialog.confirmListener != null) {
            autoStartDialog.confirmListener.onConfirm();
        }
    }
}
