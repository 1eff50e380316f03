/*
 * Covers the notification cleaning feature, backed by NotificationCleanService as the listener.
 * The post helper plays the system's part: it adds a notification to the shadow's active list and
 * calls onNotificationPosted with it. activePackages then reads back which notifications remain
 * after a clean. The tests cover listing and cleaning, select-all, updates and removals fed into
 * NotificationInfoManager, and the demo-to-guide flow when listener access is missing. A new
 * service is created before each test, and access is granted per test by writing the secure
 * setting.
 */
package com.dralafen.files.clean.guard.notification;

import static com.dralafen.files.clean.guard.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.notification.CleanNotificationActivity;
import com.dralafen.files.clean.guard.activity.module.notification.NotificationInfo;
import com.dralafen.files.clean.guard.activity.module.notification.NotificationInfoManager;
import com.dralafen.files.clean.guard.activity.module.notification.view.NotificationCleanView;
import com.dralafen.files.clean.guard.activity.module.notification.view.NotificationDemoView;
import com.dralafen.files.clean.guard.activity.permission.PermissionGuideActivity;
import com.dralafen.files.clean.guard.service.NotificationCleanService;
import com.dralafen.files.clean.guard.view.VideoPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private NotificationCleanService service;

    @Before
    public void startListener() {
        // A fresh service for each test keeps active notifications from leaking between tests.
        service = Robolectric.buildService(NotificationCleanService.class).create().get();
    }

    /**
     * The platform keeps enabled listeners in this secure setting as flattened component names.
     * Writing this app's service there marks access as granted.
     */
    private void grantAccess() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationCleanService.class).flattenToString());
    }

    /** The system's side: a notification of pkg is shown and handed to the listener. */
    private String post(String pkg, int id, String title) {
        // The content intent's action is "open." plus the title, so a click can be traced back to
        // its notification. Using id as the request code keeps the PendingIntents of different
        // notifications apart.
        Notification n = new Notification.Builder(app, "default").setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title).setContentText(title + " text")
                .setContentIntent(PendingIntent.getActivity(app, id, new Intent("open." + title), PendingIntent.FLAG_IMMUTABLE)).build();
        // The shadow stores the notification and returns its key. The loop then finds the matching
        // StatusBarNotification, because the listener callback takes that type and not the key.
        String key = shadowOf(service).addActiveNotification(pkg, id, n);
        for (StatusBarNotification sbn : service.getActiveNotifications()) {
            if (sbn.getKey().equals(key)) {
                service.onNotificationPosted(sbn);
            }
        }
        return key;
    }

    /**
     * Lists the package of each notification still active, in the service's order. Tests compare
     * this list after a clean to see what was cancelled.
     */
    private List<String> activePackages() {
        List<String> packages = new ArrayList<>();
        for (StatusBarNotification sbn : service.getActiveNotifications()) {
            packages.add(sbn.getPackageName());
        }
        return packages;
    }

    @Test
    public void listsOtherAppsNotificationsAndCleansTheSelectedOnes() throws Exception {
        grantAccess();
        post("com.example.mail", 1, "Mail");
        post("com.example.chat", 2, "Chat");
        post("com.example.news", 3, "News");
        // The app's own notification is posted too, and the list of 3 shows that it is left out.
        post(app.getPackageName(), 4, "Own");

        CleanNotificationActivity activity = open(startMain().get(), R.id.main_item_notification, CleanNotificationActivity.class).get();
        // Lets the screen's timed loading steps run before the list is read.
        idle(3000);
        RecyclerView list = activity.findViewById(R.id.notification_content_list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Mail", ((TextView) list.getChildAt(0).findViewById(R.id.item_notification_title)).getText().toString());
        assertEquals("Mail text", ((TextView) list.getChildAt(0).findViewById(R.id.item_notification_subtitle)).getText().toString());

        // Tapping a row's content fires that notification's own PendingIntent, so the started
        // action is "open.Mail".
        list.getChildAt(0).findViewById(R.id.ll_content).performClick();
        assertEquals("open.Mail", shadowOf(app).getNextStartedActivity().getAction());

        // Rows start selected, so tapping the checkbox of row 1 (Chat) deselects it and leaves the
        // button enabled for the other two.
        list.getChildAt(1).findViewById(R.id.item_notification_selected).performClick();
        assertTrue(activity.findViewById(R.id.speed_now).isEnabled());
        activity.findViewById(R.id.speed_now).performClick();
        idle(10000);

        // Mail and News were cancelled. Chat stays because it was deselected, and the own
        // notification stays because it was never listed.
        assertEquals(Arrays.asList("com.example.chat", app.getPackageName()), activePackages());
        assertEquals(0f, activity.findViewById(R.id.clean_success_view).getAlpha(), 0f);
        assertEquals(android.view.View.VISIBLE, activity.mResultView.getVisibility());
    }

    @Test
    public void selectAllTogglesTheButtonAndCleanAllCancelsEverything() {
        grantAccess();
        post("com.example.mail", 1, "Mail");
        post("com.example.chat", 2, "Chat");
        CleanNotificationActivity activity = Robolectric.buildActivity(CleanNotificationActivity.class).setup().get();
        idle(3000);

        // Every row starts selected, so the first tap clears every row and the button is disabled.
        // The second tap selects them all again.
        activity.findViewById(R.id.all_select_view).performClick();
        assertFalse(activity.findViewById(R.id.speed_now).isEnabled());
        for (NotificationInfo info : NotificationInfoManager.getInstance().notifications) {
            assertFalse(info.selected);
        }
        // The short idle between taps lets queued UI updates run before the next click.
        idle(10);
        activity.findViewById(R.id.all_select_view).performClick();
        assertTrue(activity.findViewById(R.id.speed_now).isEnabled());
        idle(10);
        activity.findViewById(R.id.speed_now).performClick();
        idle(1000);
        // Cleaning with everything selected cancels both notifications, and no access check stands
        // in the way because access was granted.
        assertTrue(activePackages().isEmpty());
    }

    @Test
    public void listFollowsUpdatesAndRemovals() {
        String key = post("com.example.mail", 1, "Mail");
        // Same package and id, so the system key is the same. The manager must replace the entry
        // instead of adding a second one.
        post("com.example.mail", 1, "Mail again");
        List<NotificationInfo> stored = NotificationInfoManager.getInstance().notifications;
        assertEquals(1, stored.size());
        assertEquals("Mail again", stored.get(0).title);
        assertEquals("com.example.mail", stored.get(0).packageName);
        // The stored entry keeps the notification's key in its channelId field.
        assertEquals(key, stored.get(0).channelId);

        // stored is the manager's live list, so the removal shows up in it without a new read.
        service.onNotificationRemoved(service.getActiveNotifications()[0]);
        assertTrue(stored.isEmpty());
    }

    @Test
    public void withoutAccessTheDemoLeadsToTheGuideAndBackToTheList() {
        // Frames wait for the clock instead of moving it, so the endless button pulse lets idle() end
        ShadowChoreographer.setPaused(true);
        ActivityController<CleanNotificationActivity> controller = Robolectric.buildActivity(CleanNotificationActivity.class).setup();
        CleanNotificationActivity activity = controller.get();
        idle(100);
        ViewGroup container = activity.findViewById(R.id.container_view);
        // Without listener access the container first shows the demo view.
        assertTrue(container.getChildAt(0) instanceof NotificationDemoView);
        Uri video = ((VideoPlayer) activity.findViewById(R.id.notification_demo_video)).videoUri;
        // The video URI ends in a resource id, and resolving it to an entry name checks which raw
        // video plays.
        assertEquals("notification_demo", app.getResources().getResourceEntryName(Integer.parseInt(video.getLastPathSegment())));

        activity.findViewById(R.id.notification_demo_clean_now).performClick();
        // The tap opens the listener settings at once. The guide activity is checked only after a
        // 100 ms idle.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        idle(100);
        assertEquals(PermissionGuideActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        grantAccess();
        // Coming back after access is granted must swap the container to a single clean view, and
        // must not add a second child.
        controller.pause().resume();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof NotificationCleanView);
        idle(3000);
        RecyclerView list = activity.findViewById(R.id.notification_content_list);
        // No notification was posted in this test, so the first row shows the default title
        // string.
        assertEquals(app.getString(R.string.notification_default_title),
                ((TextView) list.getChildAt(0).findViewById(R.id.item_notification_title)).getText().toString());
    }
}
