/*
 * Checks MainActivity's home tab. It covers item subtitles built from device figures, the activity
 * and request code that each item and button tap starts, the timed popup beside the permission
 * button, and the top card after a scan result returns from clean. Each test starts its own
 * MainActivity and reads launches back through the Robolectric shadow's queues, one entry per tap.
 * setUp fixes the battery at 35% discharging, so the battery subtitle has a known value.
 */
package com.dralafen.files.clean.guard.main;

import static com.dralafen.files.clean.guard.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.activity.main.view.ItemView;
import com.dralafen.files.clean.guard.activity.module.appmanager.AppManagerActivity;
import com.dralafen.files.clean.guard.activity.module.battery.BatterySaveActivity;
import com.dralafen.files.clean.guard.activity.module.cache.CleanCacheActivity;
import com.dralafen.files.clean.guard.activity.module.cool.CPUCoolActivity;
import com.dralafen.files.clean.guard.activity.module.notification.CleanNotificationActivity;
import com.dralafen.files.clean.guard.activity.module.speed.SpeedActivity;
import com.dralafen.files.clean.guard.activity.module.speeddeep.SpeedDeepActivity;
import com.dralafen.files.clean.guard.activity.module.video.CleanVideoActivity;
import com.dralafen.files.clean.guard.activity.module.virus.CleanVirusActivity;
import com.dralafen.files.clean.guard.activity.module.wechat.CleanWechatActivity;
import com.dralafen.files.clean.guard.activity.permission.PermissionActivity;
import com.dralafen.files.clean.guard.activity.setting.SettingActivity;
import com.dralafen.files.clean.guard.cache.scan.CacheScanController;
import com.dralafen.files.clean.guard.model.AppCacheModel;
import com.dralafen.files.clean.guard.scan.junk.JunkScanResult;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job 3: the home tab's figures, its top clean card, its items and its permission button. */
@RunWith(RobolectricTestRunner.class)
public class MainHomeTest {

    @Before
    public void setUp() throws Exception {
        // The battery subtitle assertion expects exactly this 35.
        battery(35, BatteryManager.BATTERY_STATUS_DISCHARGING);
    }

    /**
     * Casts the found view to ItemView, so an id that is not an ItemView throws ClassCastException
     * instead of failing an assertion.
     */
    private static String subtitle(Activity main, int item) {
        return ((ItemView) main.findViewById(item)).tvSubtitle.getText().toString();
    }

    @Test
    public void itemsShowTheDeviceFigures() throws Exception {
        MainActivity main = startMain().get();

        // Exact strings are asserted, so a change in how these percentages are worked out or
        // worded fails here.
        assertEquals("手机内存占用75%", subtitle(main, R.id.main_item_speed));
        assertEquals("垃圾文件占用15%", subtitle(main, R.id.main_item_clean));
        assertEquals("当前手机电量只有35%", subtitle(main, R.id.main_item_battery));
        // Strips every non-digit and parses what is left, so label and unit text are ignored. Any
        // extra digit in the label would join the number, for example "8" and "39" giving 839.
        int celsius = Integer.parseInt(subtitle(main, R.id.main_item_cool).replaceAll("\\D", ""));
        // Accepts any value from 37 to 41 (32 plus 5 through 32 plus 9), not one exact
        // temperature.
        assertTrue(celsius >= 32 + 5 && celsius <= 32 + 9);
        assertEquals("发现1项安全风险待修复", subtitle(main, R.id.main_item_virus));
        assertEquals("修复", ((ItemView) main.findViewById(R.id.main_item_virus)).tvAction.getText().toString());
    }

    @Test
    public void eachItemStartsItsFeatureWithItsRequestCode() throws Exception {
        // Permissions are granted first, so each tap below is expected to start its feature
        // straight away.
        grantStartPermissions();
        MainActivity main = startMain().get();
        ShadowActivity shadow = shadowOf(main);
        // Each row is {view id, expected activity, expected request code}. Request codes run from
        // 1 to 10, and the top clean button reuses the clean item's code 1.
        Object[][] items = {
                {R.id.main_item_speed, SpeedActivity.class, 2}, {R.id.main_item_clean, CleanCacheActivity.class, 1},
                {R.id.main_item_cool, CPUCoolActivity.class, 4}, {R.id.main_item_virus, CleanVirusActivity.class, 9},
                {R.id.main_item_battery, BatterySaveActivity.class, 3}, {R.id.main_item_notification, CleanNotificationActivity.class, 7},
                {R.id.main_item_wechat, CleanWechatActivity.class, 5}, {R.id.main_item_deep_speed, SpeedDeepActivity.class, 8},
                {R.id.main_item_video, CleanVideoActivity.class, 6}, {R.id.main_item_app, AppManagerActivity.class, 10},
                {R.id.main_clean_button, CleanCacheActivity.class, 1},
        };
        // Each tap must start exactly one activity for result. If a tap started none, started is
        // null and the next line throws.
        for (Object[] item : items) {
            tap(main.findViewById((int) item[0]));
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            assertEquals(((Class<?>) item[1]).getName(), started.intent.getComponent().getClassName());
            // item[2] is a boxed Integer and requestCode is boxed too, so assertEquals compares
            // values, for example 2 with 2.
            assertEquals(item[2], started.requestCode);
        }
        tap(main.findViewById(R.id.main_setting));
        assertEquals(SettingActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permissionButtonShowsItsPopupAndOpensTheRepairList() throws Exception {
        MainActivity main = startMain().get();
        // The timings are cumulative: INVISIBLE at start, VISIBLE after 2000 ms, and INVISIBLE
        // again at 5000 ms total. A show delay over 2 s or a hide time over 5 s total fails.
        View popup = main.findViewById(R.id.main_permission_popup);
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_permission).getVisibility());
        assertEquals(View.INVISIBLE, popup.getVisibility());
        idle(2000);
        assertEquals(View.VISIBLE, popup.getVisibility());
        idle(3000);
        assertEquals(View.INVISIBLE, popup.getVisibility());

        tap(main.findViewById(R.id.main_permission));
        assertEquals(PermissionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void topCardShowsTheLastScanOnReturnFromClean() throws Exception {
        grantStartPermissions();
        MainActivity main = startMain().get();
        tap(main.findViewById(R.id.main_clean_button));
        ShadowActivity.IntentForResult clean = shadowOf(main).getNextStartedActivityForResult();

        JunkScanResult scan = new JunkScanResult();
        // 300L << 20 is 300 × 1,048,576 = 314,572,800 bytes, which the card must show as "300"
        // with unit "MB".
        scan.appCaches = new ArrayList<>(Collections.singletonList(new AppCacheModel(300L << 20)));
        // The other lists are empty rather than null, so the total comes from the single app
        // cache.
        scan.adCaches = new ArrayList<>();
        scan.apkInfos = new ArrayList<>();
        scan.videoFiles = new ArrayList<>();
        // The result is placed on the singleton before receiveResult, so it is in place when
        // MainActivity handles the return.
        CacheScanController.getInstance().result = scan;
        shadowOf(main).receiveResult(clean.intent, Activity.RESULT_OK, null);
        // The card update needs idle(500) after the return before its views are read.
        idle(500);

        assertEquals(View.VISIBLE, main.findViewById(R.id.main_clean_number).getVisibility());
        assertEquals("300", ((TextView) main.findViewById(R.id.number_scan_progress)).getText().toString());
        assertEquals("MB", ((TextView) main.findViewById(R.id.number_scan_unit)).getText().toString());
    }
}
