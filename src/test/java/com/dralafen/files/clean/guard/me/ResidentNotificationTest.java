package com.dralafen.files.clean.guard.me;

import static com.dralafen.files.clean.guard.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.launcher.LauncherActivity;
import com.dralafen.files.clean.guard.service.LocalService;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ResidentNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void residentNotificationShowsTheAlertOfTheHour() {
        // hour, notification id, feature opened (pending_intent_type)
        int[][] cases = {{8, 1991, 4}, {12, 1992, 1}, {15, 1993, 5}, {19, 1994, 2}, {23, 1991, 4}};
        TimeZone zone = TimeZone.getDefault();
        try {
            for (int[] c : cases) {
                TimeZone.setDefault(zoneAtHour(c[0]));
                manager.cancelAll();
                startService();
                Notification n = Shadows.shadowOf(manager).getNotification(c[1]);
                assertEquals("hour " + c[0], 1, Shadows.shadowOf(manager).size());
                Intent tap = Shadows.shadowOf(n.contentIntent).getSavedIntent();
                assertEquals(LauncherActivity.class.getName(), tap.getComponent().getClassName());
                assertEquals(c[2], tap.getIntExtra("pending_intent_type", 0));
                assertEquals(3, tap.getIntExtra("pending_intent_from", 0));
                View content = n.contentView.apply(app, new FrameLayout(app));
                assertFalse(((TextView) content.findViewById(R.id.notification_title)).getText().toString().isEmpty());
                assertFalse(((TextView) content.findViewById(R.id.notification_btn)).getText().toString().isEmpty());
                assertEquals(String.valueOf(tap.getIntExtra("title_type", 0)),
                        lastEvent("life_notification_show").params.get("title_type"));
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void residentSwitchOffRemovesTheNotification() {
        startService();
        assertEquals(1, Shadows.shadowOf(manager).size());
        MMKV.defaultMMKV().encode("notification_resident", false);
        startService();
        assertEquals(0, Shadows.shadowOf(manager).size());
    }

    private void startService() {
        LocalService.start(app);
        Intent service = Shadows.shadowOf(app).getNextStartedService();
        Robolectric.buildService(LocalService.class, service).create().startCommand(0, 1);
    }

    /** A zone where the clock now reads hour:30. */
    private static TimeZone zoneAtHour(int hour) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int diff = hour * 60 + 30 - (utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE));
        diff = ((diff % 1440) + 1440 + 720) % 1440 - 720;
        return TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", diff < 0 ? "-" : "+", Math.abs(diff) / 60, Math.abs(diff) % 60));
    }
}
