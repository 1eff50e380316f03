package com.dralafen.files.clean.guard.cache;

import android.app.Activity;

import com.dralafen.files.clean.guard.common.callback.ValueCallback;
import com.dralafen.files.clean.guard.dialog.BaseDialog;

/**
 * Confirm on the notification permission dialog: opens the app's notification settings; the
 * callback gets true when they were opened.
 */
public final class ShowDialogCallback implements BaseDialog.OnConfirmListener {
    private final Activity activity;
    private final ValueCallback callback;

    public ShowDialogCallback(Activity activity, ValueCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        HomeGuideHelper.checkPermissionState(activity, 1000, callback);
    }
}
