/*
 * Receives the permission request outcome as a Boolean and, when it is true and the result view is
 * bound, opens that view's pending activity.
 */
package com.dralafen.files.clean.guard.activity.module.notification;

import com.dralafen.files.clean.guard.common.callback.ValueCallback;

final class PermissionResultCallback implements ValueCallback {
    private final CleanNotificationActivity activity;

    @Override
    public final void onValue(Object value) {
            if (((Boolean)value).booleanValue() && activity.mResultView != null) {
                activity.mResultView.openPendingActivity();
            }
    }

    PermissionResultCallback(CleanNotificationActivity activity) {
        this.activity = activity;
    }
}
