/*
 * Handles confirmation of the battery optimization dialog: it marks permissionRequested before
 * opening the request, so that when the activity resumes it tracks the outcome and calls
 * startClean again.
 */
package com.dralafen.files.clean.guard.activity.module.battery;

import com.dralafen.files.clean.guard.dialog.BaseDialog;
import com.dralafen.files.clean.guard.permission.BatteryUtil;

final class PermissionDialogCallback implements BaseDialog.OnConfirmListener {
    private final BatterySaveActivity activity;

    PermissionDialogCallback(BatterySaveActivity batterySaveActivity) {
        this.activity = batterySaveActivity;
    }

    @Override
    public final void onConfirm() {
        activity.permissionRequested = true;
        BatteryUtil.requestIgnoreBattery(activity);
    }
}
