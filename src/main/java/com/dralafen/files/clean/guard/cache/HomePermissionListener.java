package com.dralafen.files.clean.guard.cache;

import android.app.Activity;
import android.text.TextUtils;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.activity.setting.WebActivity;
import com.dralafen.files.clean.guard.analytics.LifecycleStats;
import com.dralafen.files.clean.guard.common.callback.ValueCallback;
import com.dralafen.files.clean.guard.dialog.PermissionDialog;
import com.dralafen.files.clean.guard.util.DeviceInfo;
import com.dralafen.files.clean.guard.util.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles the home permission dialog's buttons for one activity. The agreement and privacy links
 * open web pages tagged with source main. Confirming sends home_dialog_permission with the show
 * count, life_dialog_click_first only for the first showing, and life_dialog_click with the count
 * and channel, then tells the callback whether this was the first showing.
 */
public final class HomePermissionListener implements PermissionDialog.PermissionDialogListener {

    final HomeGuideHelper owner;
    final Activity activity;
    final ValueCallback callback;

    public HomePermissionListener(HomeGuideHelper owner, Activity activity, ValueCallback callback) {
        this.owner = owner;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAgreementClick() {
        WebActivity.openTerms(activity, "main");
    }

    @Override
    public void onPrivacyClick() {
        WebActivity.openPrivacy(activity, "main");
    }

    @Override
    public void onConfirm(int showTime) {
        Map<String, String> values = new HashMap<>();
        values.put("show_time", String.valueOf(showTime));
        EventTracker.track(CleanApp.getInstance(), "home_dialog_permission", values);
        LifecycleStats lifecycleStats = LifecycleStats.getInstance();
        String channelId = DeviceInfo.getChannel(lifecycleStats.app);
        if (showTime <= 1) {
            Map<String, String> evData = new HashMap<>();
            // An empty or null channel is sent as the literal "empty", so the parameter is never
            // blank.
            evData.put("channel", TextUtils.isEmpty(channelId) ? "empty" : channelId);
            EventTracker.track(lifecycleStats.app, "life_dialog_click_first", evData);
        }
        Map<String, String> evData1 = new HashMap<>();
        evData1.put("action", String.valueOf(showTime));
        evData1.put("channel", TextUtils.isEmpty(channelId) ? "empty" : channelId);
        EventTracker.track(lifecycleStats.app, "life_dialog_click", evData1);
        if (callback != null) {
            // True only for the first showing (showTime 0 or 1); e.g. showTime 2 gives false.
            callback.onValue(showTime > 1 ? false : true);
        }
    }

}
