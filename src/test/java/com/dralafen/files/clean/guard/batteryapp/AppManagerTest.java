/*
 * Drives the app manager screen from the main screen as a user would, with Robolectric faking the
 * installed apps, their cache sizes and the files on storage. Each test installs packages or
 * copies APKs, opens the screen, and polls until background work fills the lists. Only then does
 * it tap rows and check the intents, dialogs and result views that follow. install registers sizes
 * for both the pre-O and the O+ query paths, so the below-Oreo test can lower SDK_INT after
 * installing.
 */
package com.dralafen.files.clean.guard.batteryapp;

import static com.dralafen.files.clean.guard.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.os.storage.StorageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.activity.module.appmanager.AppManagerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    private final Application app = app();

    @Before
    public void setUp() {
        grantStartPermissions();
        // usage access, which the uninstall tab needs for app sizes
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    @Test
    public void uninstallTabListsUserAppsAndDropsRemovedPackage() throws Exception {
        // 3L << 20 is 3 × 1048576 = 3145728 bytes, exactly 3 MB; Maps' 5L << 20 is 5242880 bytes,
        // which the row must show as "5MB".
        install("com.example.notes", "Notes", 3L << 20);
        install("com.example.maps", "Maps", 5L << 20);
        AppManagerActivity activity = openAppManager();
        RecyclerView list = activity.findViewById(R.id.uninstall_app_recycler);
        waitFor(() -> titles(list).contains("Notes") && titles(list).contains("Maps"));
        assertEquals("5MB", desc(row(list, R.id.item_clean_app_title, "Maps")));

        tap(row(list, R.id.item_clean_app_title, "Maps").findViewById(R.id.item_clean_app_selected));
        tap(activity.findViewById(R.id.uninstall_now));
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // Uninstalling hands off to the system's ACTION_DELETE screen for the one selected
        // package.
        assertEquals("package:com.example.maps", uninstall.getDataString());

        // Mirrors the system: the package leaves the package manager first, then
        // ACTION_PACKAGE_REMOVED is sent for it.
        shadowOf(app.getPackageManager()).deletePackage("com.example.maps");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.maps")));
        // Exact equality: Maps is gone and Notes is the only row laid out.
        waitFor(() -> titles(list).equals(Arrays.asList("Notes")));
    }

    @Test
    public void belowOreoEachAppGetsItsOwnSize() throws Exception {
        install("com.example.notes", "Notes", 3L << 20);
        install("com.example.maps", "Maps", 5L << 20);
        MainActivity main = startMain().get();
        tap(main.findViewById(R.id.main_item_app));
        // The intent is taken before SDK_INT changes, so the main screen ran at the real SDK and
        // only the app manager sees the older one.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // the tab asks sizes through getPackageSizeInfo below Android 8: answers come later, one per app
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static that outlives this test in Robolectric's shared class loader, so the
        // finally block must restore it or later tests would run below Oreo.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class, intent).setup().get();
            idle(20);
            RecyclerView list = activity.findViewById(R.id.uninstall_app_recycler);
            waitFor(() -> titles(list).contains("Notes") && titles(list).contains("Maps"));
            // Polls until each row shows its own size; if the answers landed on the wrong apps,
            // Notes would read 5MB and the wait would time out after 30 s.
            waitFor(() -> desc(row(list, R.id.item_clean_app_title, "Notes")).equals("3MB")
                    && desc(row(list, R.id.item_clean_app_title, "Maps")).equals("5MB"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void apkTabDeletesConfirmedSelectionAndShowsResult() throws Exception {
        // Two copies of the same readable APK, so the tab finds two files.
        File apk1 = apk("Download/one.apk");
        File apk2 = apk("Download/two.apk");
        AppManagerActivity activity = openAppManager();
        // Tapping the second tab of common_tab moves the pager to page 1, the APK list.
        tap(((ViewGroup) activity.findViewById(R.id.common_tab)).getChildAt(1));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.app_manager_vp)).getCurrentItem());
        RecyclerView list = activity.findViewById(R.id.delete_apk_recycler);
        waitFor(() -> list.getChildCount() == 2);
        // Tapping a row's content, not its check box, asks the system to install that APK through
        // the app's FileProvider.
        tap(list.getChildAt(0).findViewById(R.id.item_clean_app_content));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.dralafen.files.clean.guard.fileprovider", install.getData().getAuthority());

        // pick the first, cancel, then confirm the second alone: only the second goes
        tap(list.getChildAt(0).findViewById(R.id.item_clean_app_selected));
        tap(activity.findViewById(R.id.delete_now));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel leaves the first row checked, and the next tap unchecks it; that is why the title
        // counts one file.
        tap(dialog.findViewById(R.id.dialog_common_negative_button));
        tap(list.getChildAt(0).findViewById(R.id.item_clean_app_selected));
        tap(list.getChildAt(1).findViewById(R.id.item_clean_app_selected));
        tap(activity.findViewById(R.id.delete_now));
        // The dialog fetched before the cancel is read again, so this relies on the screen reusing
        // the same dialog instance.
        assertEquals("删除1个文件", ((TextView) dialog.findViewById(R.id.dialog_common_title)).getText().toString());
        tap(dialog.findViewById(R.id.dialog_common_positive_button));
        // Exactly one of the two files is gone; which one is not checked.
        assertEquals(1, (apk1.exists() ? 1 : 0) + (apk2.exists() ? 1 : 0));

        View success = activity.findViewById(R.id.clean_success_view);
        waitFor(() -> success.getVisibility() == View.VISIBLE);
        View result = activity.findViewById(R.id.result_view);
        waitFor(() -> result.getVisibility() == View.VISIBLE);
    }

    /**
     * Goes through the launcher, the splash and the main screen's app item, as a user would.
     */
    static AppManagerActivity openAppManager() throws Exception {
        return open(startMain().get(), R.id.main_item_app, AppManagerActivity.class).get();
    }

    /** A user app whose cache holds the given bytes, as the system reports it (StorageStats from O, PackageStats before). */
    static void install(String pkg, String label, long cacheBytes) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.nonLocalizedLabel = label;
        // Only FLAG_INSTALLED is set, so FLAG_SYSTEM is absent and the package counts as a user
        // app.
        pi.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        PackageStats stats = new PackageStats(pkg);
        // externalCacheSize stays 0, so the pre-O sum of both caches equals cacheBytes.
        stats.cacheSize = cacheBytes;
        shadowOf(app.getPackageManager()).addPackage(pi, stats);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // StorageStats has no public constructor, so it is built and filled by reflection.
            StorageStats storageStats = ReflectionHelpers.callConstructor(StorageStats.class);
            ReflectionHelpers.setField(storageStats, "cacheBytes", cacheBytes);
            shadowOf(app.getSystemService(StorageStatsManager.class)).addStorageStats(StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle(), storageStats);
        }
    }

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads only the rows laid out now, in screen order, not the whole adapter, so a row
        // scrolled off screen would be missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.item_clean_app_title)).getText().toString());
        }
        return titles;
    }

    static String desc(View row) {
        return ((TextView) row.findViewById(R.id.item_clean_app_desc)).getText().toString();
    }
}
