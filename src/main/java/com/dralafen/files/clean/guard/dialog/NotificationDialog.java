/*
 * Asks the user to allow notifications and stores the build time under
 * notification_permission_show_last_time. shouldShow passes that time to DateFormatter.isExpired
 * to decide whether to ask again.
 */
package com.dralafen.files.clean.guard.dialog;

import android.content.Context;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.util.DateFormatter;
import com.tencent.mmkv.MMKV;

import java.util.Date;

public final class NotificationDialog extends CommonAlertDialog {
    public OnConfirmListener confirmListener;

    public NotificationDialog(Context context) {
        super(context);
        setTitle("开启通知显示");
        setContent(String.format("允许%s显示通知，能更好的保护手机安全", context.getString(R.string.app_name)));
        MMKV.defaultMMKV().encode("notification_permission_show_last_time", System.currentTimeMillis());
        setPositiveButton("好的", new NotificationConfirmListener(this));
    }

    public static boolean shouldShow() {
        // A missing key decodes as 0, so the date passed is the start of the epoch.
        return DateFormatter.isExpired(new Date(MMKV.defaultMMKV().decodeLong("notification_permission_show_last_time", 0L)));
    }
}
