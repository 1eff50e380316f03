/*
 * Covers the permission repair screen and the two guide screens it opens. The setup before each
 * test revokes listener access, usage access and overlay drawing, and each test grants permissions
 * step by step through the helpers. PermissionActivity counts the missing permissions it can
 * repair and recounts them each time it resumes. Its active button opens one settings page after
 * another. The guides animate a finger or name the missing permission, and close on a tap.
 */
package com.dralafen.files.clean.guard.notification;

import static com.dralafen.files.clean.guard.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.permission.PermissionActivity;
import com.dralafen.files.clean.guard.activity.permission.PermissionGuideActivity;
import com.dralafen.files.clean.guard.activity.permission.PermissionGuideAppSettingActivity;
import com.dralafen.files.clean.guard.cache.HomeGuideHelper;
import com.dralafen.files.clean.guard.service.NotificationCleanService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class PermissionRepairTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void nothingGranted() {
        // Frames wait for the clock instead of moving it, so the endless button pulse lets idle() end
        ShadowChoreographer.setPaused(true);
        // An empty string means no listener component is enabled.
        grantListener(false);
        grantUsage(false);
        ShadowSettings.setCanDrawOverlays(false);
    }

    private void grantListener(boolean granted) {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                granted ? new ComponentName(app, NotificationCleanService.class).flattenToString() : "");
    }

    private void grantUsage(boolean granted) {
        // Usage access is held as an app-op. MODE_IGNORED, and not the default mode, marks it as
        // refused.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    /**
     * Makes the usage access settings intent resolvable. Without this the screen treats usage
     * access as unsupported and hides its row, as grantedOrUnsupportedRowsAreLeftOut shows.
     */
    private void usageSettingsExist() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "UsageAccessSettings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), info);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void countsMissingPermissionsFromHomeAndRefreshesOnReturn() throws Exception {
        usageSettingsExist();
        ActivityController<PermissionActivity> controller = open(startMain().get(), R.id.main_permission, PermissionActivity.class);
        PermissionActivity activity = controller.get();
        // The three missing permissions are notification listener, usage access and overlay.
        assertEquals("3", text(activity, R.id.number_scan_progress));

        grantListener(true);
        ShadowSettings.setCanDrawOverlays(true);
        // Pausing and resuming makes the screen recount, so two grants bring the count from 3 to
        // 1.
        controller.pause().resume();
        assertEquals("1", text(activity, R.id.number_scan_progress));
        assertEquals(app.getString(R.string.permission_repaired), text(activity, R.id.permission_notification_action));
        assertEquals(app.getString(R.string.permission_repair), text(activity, R.id.permission_usage_action));
        assertEquals(app.getString(R.string.permission_repaired), text(activity, R.id.permission_float_window_action));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.permission_active).getVisibility());

        grantUsage(true);
        controller.pause().resume();
        // With all three granted, the active button is hidden with INVISIBLE and its disabled form
        // shows instead.
        assertEquals("0", text(activity, R.id.number_scan_progress));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.permission_active_disable).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.permission_active).getVisibility());
    }

    @Test
    public void grantedOrUnsupportedRowsAreLeftOut() {
        grantListener(true);
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // Listener access is granted, and usage access has no settings page here, so only the
        // overlay row remains and the count is 1.
        assertEquals("1", text(activity, R.id.number_scan_progress));
        assertEquals(View.GONE, activity.findViewById(R.id.permission_notification).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.permission_usage).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.permission_float_window).getVisibility());
    }

    @Test
    public void activeButtonOpensEachSettingsPageWithItsGuideInTurn() {
        usageSettingsExist();
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity activity = controller.get();
        // Each step starts two activities, the guide and the settings page. The null check proves
        // there is no third, and the resume goes on to the next missing permission.
        activity.findViewById(R.id.permission_active).performClick();
        String[] pages = {"android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", Settings.ACTION_USAGE_ACCESS_SETTINGS,
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION};
        for (String page : pages) {
            assertEquals(PermissionGuideActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertEquals(page, shadowOf(activity).getNextStartedActivity().getAction());
            assertNull(shadowOf(activity).getNextStartedActivity());
            controller.pause().resume();
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        // each answer is reported once, however often the screen comes back
        controller.pause().resume();
        // events reads the tracked records. Even after an extra resume, the overlay result must
        // appear only once.
        assertEquals(1, events("permission_float_window_result").size());
    }

    @Test
    public void guideMovesTheFingerWithTheSwitchAndClosesOnATap() {
        Activity guide = Robolectric.buildActivity(PermissionGuideActivity.class).setup().get();
        assertTrue(text(guide, R.id.notification_permission_guide_title).contains(app.getString(R.string.app_name)));
        View finger = guide.findViewById(R.id.notification_permission_guide_finger);
        idle(100);
        float start = finger.getX();
        // Twenty-six steps of 100 ms plus the first 100 ms give the animation 2.7 s of clock.
        for (int i = 0; i < 26; i++) {
            idle(100);
        }
        // The finger must have moved 17 dp. Multiplying by density turns that into pixels, and
        // half a pixel of slack absorbs rounding.
        assertEquals(start + 17 * app.getResources().getDisplayMetrics().density, finger.getX(), 0.5f);
        guide.findViewById(R.id.notification_permission_bg_view).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void appSettingGuideNamesWhatIsMissing() {
        Activity host = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        PermissionGuideAppSettingActivity.startNotificationGuide(host);
        // The guide is built from the exact Intent that the static helper started from the host.
        Activity guide = Robolectric.buildActivity(PermissionGuideAppSettingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The notification guide shows the label fixed for notification permission.
        assertEquals("允许通知", text(guide, R.id.notification_permission_guide_app_name));
        guide.findViewById(R.id.notification_permission_guide_ok).performClick();
        assertTrue(guide.isFinishing());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With storage granted, openPermissionSetting returns true. It starts the app details page
        // and a guide, and this time the guide shows a different permission label.
        assertTrue(HomeGuideHelper.openPermissionSetting(host));
        guide = Robolectric.buildActivity(PermissionGuideAppSettingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(host).getNextStartedActivity().getAction());
        assertEquals("电话", text(guide, R.id.notification_permission_guide_app_name));
    }
}
