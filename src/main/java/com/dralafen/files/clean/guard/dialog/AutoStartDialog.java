/*
 * Builds the auto-start permission prompt and decides whether it may appear again, using one MMKV
 * long key that it shares with its two button listeners. Building the dialog stores the current
 * time, either button overwrites it with 1, and answeredOrShownRecently reads it back.
 */
package com.dralafen.files.clean.guard.dialog;

import android.content.Context;
import android.text.Html;

import com.dralafen.files.clean.guard.util.EventTracker;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

public final class AutoStartDialog extends CommonAlertDialog {
    public OnConfirmListener confirmListener;

    public AutoStartDialog(Context context) {
        super(context);
        setTitle("开启自启动");
        setContent(Html.fromHtml("由于系统限制，建议开启自启动，能及时发现<font color='#FF0000'>安全漏洞</font>和<font color='#FF0000'>病毒威胁</font>，全面的保护您的手机安全，请<font color='#FF0000'>放心开启</font>"));
        // The time is stored when the dialog is built, not when it is shown, so just constructing
        // it starts the 12-minute wait.
        MMKV.defaultMMKV().encode("permission_auto_start_last_time", System.currentTimeMillis());
        setPositiveButton("去开启", new AutoStartConfirmListener(this));
        setNegativeButton("取消", new AutoStartCancelListener(this));
    }

    public static boolean answeredOrShownRecently() {
        long alertTime = MMKV.defaultMMKV().decodeLong("permission_auto_start_last_time", 0L);
        if (alertTime == 0) {
            return false;
        }
        // 1 marks that the user already answered the dialog
        if (alertTime == 1) {
            return true;
        }
        // Any other value is a build time, and 720000 ms is 12 minutes: built at T, it counts as
        // recent until T+719999, and abs also counts a clock set back by less than 12 minutes as
        // recent.
        return Math.abs(System.currentTimeMillis() - alertTime) < 720000;
    }

    /**
     * Sends the auto_start_dialog_choose event, with value 1 from the confirm listener and 0 from
     * the cancel listener.
     */
    final void recordChoice(int value) {
        Map<String, String> map = new HashMap<>();
        map.put("value", String.valueOf(value));
        EventTracker.track(getContext(), "auto_start_dialog_choose", map);
    }
}
