package com.dralafen.files.clean.guard.activity.setting;

import android.support.v4.app.NotificationManagerCompat;

import com.dralafen.files.clean.guard.activity.permission.PermissionGuideAppSettingActivity;
import com.dralafen.files.clean.guard.permission.PermissionUtils;
import com.dralafen.files.clean.guard.service.LocalService;
import com.suke.widget.SwitchButton;
import com.tencent.mmkv.MMKV;

/**
 * Turning the switch on while notifications are blocked sends the user to system settings. Any
 * other change is stored and starts LocalService.
 */
final class NotificationSwitchListener implements SwitchButton.OnCheckedChangeListener {
    private final SettingActivity activity;

    NotificationSwitchListener(SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(SwitchButton view, boolean isChecked) {
        if (isChecked && !NotificationManagerCompat.from(activity).areNotificationsEnabled()) {

            // The guide opens and the flag is set only when checkOp passes. Otherwise the switch is
            // turned back off, after this callback, as the switch may not change inside it.
            if (PermissionUtils.checkOp(activity, activity.getPackageName(), activity.getApplicationInfo().uid, 1000)) {
                activity.awaitingNotificationPermission = true;
                // Guide the user to enable notifications in the system settings
                activity.notification_switch.postDelayed(() -> {
                    PermissionGuideAppSettingActivity.startNotificationGuide(activity);
                }, 100);
            } else {
                view.post(() -> view.setChecked(false));
            }
        } else {
            // The value is stored before LocalService starts, which happens for both on and off.
            MMKV.defaultMMKV().encode("notification_resident", isChecked);
            LocalService.start(activity);
        }
    }
}
