package com.dralafen.files.clean.guard.cache;

import android.content.Context;
import android.content.Intent;

import com.dralafen.files.clean.guard.activity.permission.PermissionGuideActivity;
import com.dralafen.files.clean.guard.dialog.BaseDialog;

/**
 * On dialog confirm, starts PermissionGuideActivity from the stored context. This happens only
 * when the owner AutoStartChecker has a startStep and that step's check passes for the context;
 * otherwise confirming does nothing.
 */
final class PermissionDialogCallback implements BaseDialog.OnConfirmListener {
    private final AutoStartChecker owner;
    private final Context context;

    @Override
    public void onConfirm() {
        if (owner.startStep != null && owner.startStep.check(context)) {
            context.startActivity(new Intent(context, PermissionGuideActivity.class));
        }
    }

    PermissionDialogCallback(AutoStartChecker checker, Context ctx) {
        owner = checker;
        context = ctx;
    }
}
