/*
 * Checks the ongoing notification that LocalService keeps and the alert that
 * NotificationJobSchedulerService posts. Battery broadcasts queue starts of LocalService, and
 * runStarts delivers each one to a single service controller. afterBroadcast then inflates the
 * only posted notification's RemoteViews into real views, so its texts can be read and its entries
 * clicked. The settings test uses the same path to show that the notification is removed and stays
 * removed, and the alert test moves the default time zone so that the job runs at chosen hours.
 */
package com.dralafen.files.clean.guard.me;

import static com.dralafen.files.clean.guard.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.launcher.LauncherActivity;
import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.activity.module.cool.CPUCoolActivity;
import com.dralafen.files.clean.guard.activity.setting.SettingActivity;
import com.dralafen.files.clean.guard.service.LocalService;
import com.dralafen.files.clean.guard.service.NotificationJobSchedulerService;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** Job 23: LocalService's resident notification, refreshed by the broadcasts, and the alert job. */
@RunWith(RobolectricTestRunner.class)
public class ResidentNotificationTest {
    /**
     * 2^30 bytes, so memory(4 * GB, GB) hands the helper 4 GB and 1 GB.
     */
    private static final long GB = 1L << 30;
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private ServiceController<LocalService> service;

    @Test
    public void batteryBroadcastKeepsOneOngoingNotificationWithTheDeviceFigures() {
        // The speed figure follows (first − second) / first: 4 GB and 1 GB give 75%, and 4 GB and
        // 3 GB give 25% in the second round.
        memory(4 * GB, GB);
        View first = afterBroadcast(80);
        assertEquals("加速 75%", text(first, R.id.resident_speed));
        assertEquals("电量 80%", text(first, R.id.resident_battery));
        // the battery's 32 °C plus the home items' offset of 5 to 9
        int temperature = Integer.parseInt(text(first, R.id.resident_cool).replaceAll("\\D", ""));
        assertTrue(String.valueOf(temperature), temperature >= 37 && temperature <= 41);

        memory(4 * GB, 3 * GB);
        View second = afterBroadcast(30);
        assertEquals("加速 25%", text(second, R.id.resident_speed));
        assertEquals("电量 30%", text(second, R.id.resident_battery));
        // The resident notification logs no life_notification_show; only the alert job in the last
        // test is seen to log it.
        assertNull(lastEvent("life_notification_show"));
    }

    @Test
    public void entryOpensTheLauncherThenMainOpensItsFeature() throws Exception {
        // Clicking the inflated views sends their pending intents, so each tap shows up as an
        // activity started by the application.
        View content = afterBroadcast(80);
        // CPU cool last: its tap is followed
        int[][] entries = {{R.id.resident_clean, 1}, {R.id.resident_speed, 4}, {R.id.resident_battery, 5}, {R.id.resident_cool, 2}};
        Intent tap = null;
        for (int[] entry : entries) {
            content.findViewById(entry[0]).performClick();
            tap = shadowOf(app).getNextStartedActivity();
            assertEquals(LauncherActivity.class.getName(), tap.getComponent().getClassName());
            assertEquals(entry[1], tap.getIntExtra("pending_intent_type", 0));
            assertEquals(2, tap.getIntExtra("pending_intent_from", 0));
        }

        // launch and followToMain come from the test support; following the cool tap must leave
        // MainActivity starting CPUCoolActivity for a result and logging the tap with type "2".
        MainActivity main = followToMain(launch(tap)).get();
        assertEquals(CPUCoolActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals("2", lastEvent("click_notification_running").params.get("type"));
    }

    @Test
    public void settingsSwitchOffRemovesItForGood() {
        // The service must already be running with its notification, so the switch's effect is
        // seen on a live instance.
        afterBroadcast(80);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((SwitchButton) setting.findViewById(R.id.notification_switch)).toggle(false);
        // The start the switch asks for must clear every notification and stop the service itself.
        runStarts();
        assertEquals(0, shadowOf(manager).size());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        // A later battery broadcast still posts nothing, so the off state holds after the service
        // has stopped.
        battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING);
        runStarts();
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void alertJobShowsTheAlertOfTheHour() {
        // hour, notification id, feature opened (pending_intent_type)
        int[][] cases = {{8, 1991, 4}, {12, 1992, 1}, {15, 1993, 5}, {19, 1994, 2}, {23, 1991, 4}};
        TimeZone zone = TimeZone.getDefault();
        // The default zone is process-wide, so it is restored in finally even when an assertion
        // fails.
        try {
            for (int[] c : cases) {
                TimeZone.setDefault(zoneAtHour(c[0]));
                // Cleared each round, so the size check sees only the alert this run posted.
                manager.cancelAll();
                // A new service is built for each case and onStartJob is called directly with
                // null; hours 8 and 23 are expected to give the same alert.
                Robolectric.buildService(NotificationJobSchedulerService.class).create().get().onStartJob(null);
                Notification n = shadowOf(manager).getNotification(c[1]);
                assertEquals("hour " + c[0], 1, shadowOf(manager).size());
                Intent tap = shadowOf(n.contentIntent).getSavedIntent();
                assertEquals(LauncherActivity.class.getName(), tap.getComponent().getClassName());
                assertEquals(c[2], tap.getIntExtra("pending_intent_type", 0));
                assertEquals(3, tap.getIntExtra("pending_intent_from", 0));
                View content = n.contentView.apply(app, new FrameLayout(app));
                assertFalse(text(content, R.id.notification_title).isEmpty());
                assertFalse(text(content, R.id.notification_btn).isEmpty());
                // title_type on the tap intent must match the one logged with
                // life_notification_show.
                assertEquals(String.valueOf(tap.getIntExtra("title_type", 0)),
                        lastEvent("life_notification_show").params.get("title_type"));
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** A battery broadcast at that level, the service starts it brings, and the one notification left, drawn. */
    private View afterBroadcast(int level) {
        battery(level, BatteryManager.BATTERY_STATUS_DISCHARGING);
        runStarts();
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertTrue((posted.get(0).flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel(posted.get(0).getChannelId()).getImportance());
        return posted.get(0).contentView.apply(app, new FrameLayout(app));
    }

    /** The starts the app asked for, on the one running LocalService. */
    private void runStarts() {
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            assertEquals(LocalService.class.getName(), start.getComponent().getClassName());
            // The controller is created on the first start and then reused, so later starts reach
            // the same instance, and the field keeps it for the isStoppedBySelf check.
            service = service == null ? Robolectric.buildService(LocalService.class, start).create() : service;
            service.withIntent(start).startCommand(0, 1);
        }
    }

    private static String text(View content, int id) {
        return ((TextView) content.findViewById(id)).getText().toString();
    }

    /** A zone where the clock now reads hour:30. */
    private static TimeZone zoneAtHour(int hour) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // diff is the gap in minutes between the wanted hour:30 and the current UTC time.
        int diff = hour * 60 + 30 - (utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE));
        // Folds diff into −720..719 so the offset stays within twelve hours; Java's % keeps the
        // sign, hence the added 1440. With UTC at 23:00 and hour 8, diff = 510 − 1380 = −870, and
        // (−870 + 2160) % 1440 − 720 = 570, giving GMT+09:30.
        diff = ((diff % 1440) + 1440 + 720) % 1440 - 720;
        // The sign is printed separately and the hours and minutes come from the absolute value,
        // so −90 becomes GMT-01:30.
        return TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", diff < 0 ? "-" : "+", Math.abs(diff) / 60, Math.abs(diff) % 60));
    }
}
