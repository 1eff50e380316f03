/*
 * Checks the prompts MainActivity runs when a feature activity returns: a live wallpaper request,
 * a battery optimisation request, a notification dialog, an auto-start dialog and a notification
 * clean guide, with at most one per return. setUp grants start permissions, sets the device
 * manufacturer, turns notifications off and marks both first-run guides done before starting
 * MainActivity. A single test walks the returns in order, because each prompt's stored time or
 * shown state decides what the following return does. The order of the returnFrom calls cannot be
 * changed without changing the expected prompt at each step.
 */
package com.dralafen.files.clean.guard.main;

import static com.dralafen.files.clean.guard.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.activity.module.notification.CleanNotificationActivity;
import com.dralafen.files.clean.guard.dialog.AutoStartDialog;
import com.dralafen.files.clean.guard.dialog.NotificationDialog;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/** Job 6: each return from a feature runs at most one prompt, each by its own condition. */
@RunWith(RobolectricTestRunner.class)
public class MainPromptTest {
    private MainActivity main;
    private ShadowActivity shadow;

    @Before
    public void setUp() throws Exception {
        grantStartPermissions();
        ShadowBuild.setManufacturer("Xiaomi");
        // Notifications are off, so the notification prompt's condition holds when its turn comes.
        shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // Both guides are marked done, so no first-run guide runs alongside the return prompts.
        MMKV.defaultMMKV().encode("clean_guide", true);
        MMKV.defaultMMKV().encode("speed_guide", true);
        main = startMain().get();
        shadow = shadowOf(main);
    }

    /** Opens a feature from its home item and comes back from it. */
    private void returnFrom(int item) {
        tap(main.findViewById(item));
        Intent feature = shadow.getNextStartedActivityForResult().intent;
        // The queue is cleared after taking the feature intent, so any later entry was started by
        // the return handling and not by the tap; idle(20) lets posted prompt work run.
        shadow.clearNextStartedActivities();
        shadow.receiveResult(feature, Activity.RESULT_OK, null);
        idle(20);
    }

    private static Dialog dialog(Class<?> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null unless the latest dialog is of the asked type and still showing, so the
        // chained dismiss() throws and fails the test when the expected prompt is missing.
        return type.isInstance(dialog) && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void returnsRunOnePromptEachByItsCondition() {
        returnFrom(R.id.main_item_speed);
        ShadowActivity.IntentForResult wallpaper = shadow.getNextStartedActivityForResult();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, wallpaper.intent.getAction());
        // Request code 11 sits after the feature codes 1 to 10.
        assertEquals(11, wallpaper.requestCode);
        shadow.clearNextStartedActivities();
        shadow.receiveResult(wallpaper.intent, Activity.RESULT_OK, null);
        // Returning from the wallpaper request starts nothing more, so this return used up its one
        // prompt.
        assertNull(shadow.getNextStartedActivity());

        // once a day: the next return asks to ignore battery optimisation
        returnFrom(R.id.main_item_cool);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadow.getNextStartedActivity().getAction());

        // declined: within 12 minutes the chain goes on to the notification prompt
        returnFrom(R.id.main_item_battery);
        // A declined optimisation request shows no activity here; the NotificationDialog is shown
        // instead and must be dismissed.
        assertNull(shadow.getNextStartedActivity());
        dialog(NotificationDialog.class).dismiss();

        // notification prompt shown today; back from notification clean the listener guide is skipped
        returnFrom(R.id.main_item_notification);
        // The notification prompt was already shown today, so this return gives the auto-start
        // dialog.
        assertNull(shadow.getNextStartedActivity());
        dialog(AutoStartDialog.class).dismiss();

        // This return starts the notification clean activity with from_guide set, not another
        // dialog.
        returnFrom(R.id.main_item_speed);
        Intent guide = shadow.getNextStartedActivity();
        assertEquals(CleanNotificationActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(guide.getBooleanExtra("from_guide", false));

        // 12 minutes on (the app reads the wall clock), still declined: asked again; once allowed, every prompt had its turn
        MMKV kv = MMKV.defaultMMKV();
        // Moves the stored time back by 720,000 ms (12 × 60 × 1000), so 12 minutes pass for the
        // app without touching the clock; an unset key reads as 0.
        kv.encode("battery_optimization_time", kv.decodeLong("battery_optimization_time", 0L) - 720_000);
        returnFrom(R.id.main_item_cool);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadow.getNextStartedActivity().getAction());
        shadowOf((PowerManager) app().getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app().getPackageName(), true);
        // Clearing the shadow dialogs makes the null check at the end mean this last return opened
        // no dialog of any kind.
        ShadowDialog.reset();
        returnFrom(R.id.main_item_cool);
        assertNull(shadow.getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
