/*
 * Callback for the permission toggle. It sets pendingPermissionAction to 1 so that
 * PermissionResultHandler takes its storage-permission branch, then requests permissions through
 * HomeGuideHelper with the toggle state.
 */
package com.dralafen.files.clean.guard.activity.main;

import com.dralafen.files.clean.guard.cache.HomeGuideHelper;
import com.dralafen.files.clean.guard.common.callback.ValueCallback;

final class PermissionToggleCallback implements ValueCallback {

    private final MainActivity activity;

    PermissionToggleCallback(MainActivity a) {
        this.activity = a;
    }

    @Override
    public void onValue(Object checked) {
        // A null value would fail on unboxing.
        boolean isChecked = (Boolean) checked;
        activity.pendingPermissionAction = 1;
        HomeGuideHelper.getInstance().requestPermissions(activity, isChecked);
    }

}
