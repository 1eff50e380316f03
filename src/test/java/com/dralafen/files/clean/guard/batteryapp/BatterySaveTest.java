/*
 * Drives the battery-saving screen end to end: three apps are seeded into the shared CacheScanner
 * singleton, the screen is opened from the main screen's battery item, and the test follows it
 * through the optimisation dialog to the result view. After the dialog's positive button starts
 * the system request, the shadow PowerManager is marked as exempting this package and a
 * pause/resume cycle brings the screen back, after which its result view is expected to become
 * visible.
 */
package com.dralafen.files.clean.guard.batteryapp;

import static com.dralafen.files.clean.guard.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.battery.BatterySaveActivity;
import com.dralafen.files.clean.guard.cache.CacheScanner;
import com.dralafen.files.clean.guard.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BatterySaveTest {

    @Test
    public void countsPendingAppsAsksOptimisationThenReachesResult() throws Exception {
        Application app = app();
        grantStartPermissions();
        List<AppInfo> pending = new ArrayList<>();
        for (String pkg : new String[]{"com.example.a", "com.example.b", "com.example.c"}) {
            AppInfo info = new AppInfo();
            info.packageName = pkg;
            pending.add(info);
        }
        // Set before the screen is opened; the three entries are what the progress number checked
        // below is expected to show as "3".
        CacheScanner.getInstance().pendingApps = pending;
        ActivityController<BatterySaveActivity> screen = open(startMain().get(), R.id.main_item_battery, BatterySaveActivity.class);
        BatterySaveActivity activity = screen.get();

        // The dialog appears after the screen has started, so the test steps until the latest
        // dialog exists and is showing before reading the count and the title.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("3", ((TextView) activity.findViewById(R.id.number_scan_progress)).getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("允许电池优化", ((TextView) dialog.findViewById(R.id.dialog_common_title)).getText().toString());
        tap(dialog.findViewById(R.id.dialog_common_positive_button));
        // getNextStartedActivity consumes the recorded intent, so the positive button must have
        // started exactly this system request.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).getNextStartedActivity().getAction());

        // Marks this package as exempt from battery optimisation in Robolectric's PowerManager, as
        // if the user had accepted the system request.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        // Pausing and resuming mirrors the user returning from the system screen, which is when
        // the screen is expected to re-check the exemption and move on to the result view.
        screen.pause().resume();
        View result = activity.findViewById(R.id.result_view);
        waitFor(() -> result.getVisibility() == View.VISIBLE);
    }
}
