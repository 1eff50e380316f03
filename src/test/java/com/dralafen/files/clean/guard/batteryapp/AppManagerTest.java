package com.dralafen.files.clean.guard.batteryapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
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
import com.dralafen.files.clean.guard.cache.CacheScanner;
import com.dralafen.files.clean.guard.cache.scan.CacheScanController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    private Application app;

    @Before
    public void setUp() {
        app = startFresh();
        // usage access, which the uninstall tab needs for app sizes
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** Fresh scanners and a device with memory figures, as the home screen needs. */
    static Application startFresh() {
        Application app = RuntimeEnvironment.getApplication();
        // singletons outlive a test in Robolectric's sandbox: start each test with fresh scanners
        ReflectionHelpers.setStaticField(CacheScanner.class, "instance", null);
        ReflectionHelpers.setStaticField(CacheScanController.class, "instance", null);
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        mi.totalMem = 4L << 30;
        mi.availMem = 1L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mi);
        return app;
    }

    @Test
    public void uninstallTabListsUserAppsAndDropsRemovedPackage() {
        install("com.example.notes", "Notes", 3L << 20);
        install("com.example.maps", "Maps", 5L << 20);
        AppManagerActivity activity = openAppManager();
        RecyclerView list = activity.findViewById(R.id.uninstall_app_recycler);
        waitFor(() -> titles(list).contains("Notes") && titles(list).contains("Maps"));
        assertEquals("5MB", desc(row(list, "Maps")));

        click(row(list, "Maps").findViewById(R.id.item_clean_app_selected));
        click(activity.findViewById(R.id.uninstall_now));
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.maps", uninstall.getDataString());

        shadowOf(app.getPackageManager()).deletePackage("com.example.maps");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.maps")));
        waitFor(() -> titles(list).equals(Arrays.asList("Notes")));
    }

    @Test
    public void belowOreoEachAppGetsItsOwnSize() {
        install("com.example.notes", "Notes", 3L << 20);
        install("com.example.maps", "Maps", 5L << 20);
        Intent intent = intentFromHome(R.id.main_item_app);
        // the tab asks sizes through getPackageSizeInfo below Android 8: answers come later, one per app
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            RecyclerView list = Robolectric.buildActivity(AppManagerActivity.class, intent).setup().get().findViewById(R.id.uninstall_app_recycler);
            waitFor(() -> titles(list).contains("Notes") && titles(list).contains("Maps"));
            waitFor(() -> desc(row(list, "Notes")).equals("3MB") && desc(row(list, "Maps")).equals("5MB"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void apkTabDeletesConfirmedSelectionAndShowsResult() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        File apk1 = copyApk(new File(dir, "one.apk"));
        File apk2 = copyApk(new File(dir, "two.apk"));
        AppManagerActivity activity = openAppManager();
        click(((ViewGroup) activity.findViewById(R.id.common_tab)).getChildAt(1));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.app_manager_vp)).getCurrentItem());
        RecyclerView list = activity.findViewById(R.id.delete_apk_recycler);
        waitFor(() -> list.getChildCount() == 2);
        click(list.getChildAt(0).findViewById(R.id.item_clean_app_content));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.dralafen.files.clean.guard.fileprovider", install.getData().getAuthority());

        // pick the first, cancel, then confirm the second alone: only the second goes
        click(list.getChildAt(0).findViewById(R.id.item_clean_app_selected));
        click(activity.findViewById(R.id.delete_now));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.dialog_common_negative_button));
        click(list.getChildAt(0).findViewById(R.id.item_clean_app_selected));
        click(list.getChildAt(1).findViewById(R.id.item_clean_app_selected));
        click(activity.findViewById(R.id.delete_now));
        assertEquals("删除1个文件", ((TextView) dialog.findViewById(R.id.dialog_common_title)).getText().toString());
        // frames follow the test's clock from here: a clean chain that never ends fails, not hangs
        ShadowChoreographer.setPaused(true);
        click(dialog.findViewById(R.id.dialog_common_positive_button));
        assertEquals(1, (apk1.exists() ? 1 : 0) + (apk2.exists() ? 1 : 0));

        View success = activity.findViewById(R.id.clean_success_view);
        waitFor(() -> success.getVisibility() == View.VISIBLE);
        View result = activity.findViewById(R.id.result_view);
        waitFor(() -> result.getVisibility() == View.VISIBLE);
    }

    static AppManagerActivity openAppManager() {
        return Robolectric.buildActivity(AppManagerActivity.class, intentFromHome(R.id.main_item_app)).setup().get();
    }

    /** The intent a tap on a home item starts. */
    static Intent intentFromHome(int itemId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(itemId));
        return shadowOf(main).getNextStartedActivity();
    }

    /** A user app whose cache holds the given bytes, as the system reports it (StorageStats from O, PackageStats before). */
    static void install(String pkg, String label, long cacheBytes) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.nonLocalizedLabel = label;
        pi.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        PackageStats stats = new PackageStats(pkg);
        stats.cacheSize = cacheBytes;
        shadowOf(app.getPackageManager()).addPackage(pi, stats);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StorageStats storageStats = ReflectionHelpers.callConstructor(StorageStats.class);
            ReflectionHelpers.setField(storageStats, "cacheBytes", cacheBytes);
            shadowOf(app.getSystemService(StorageStatsManager.class)).addStorageStats(StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle(), storageStats);
        }
    }

    private static File copyApk(File target) throws Exception {
        // the app's own resource package (built by aapt) is a readable APK
        java.util.Properties p = new java.util.Properties();
        p.load(AppManagerTest.class.getResourceAsStream("/com/android/tools/test_config.properties"));
        Files.copy(new File(p.getProperty("android_resource_apk")).toPath(), target.toPath());
        return target;
    }

    /** Butterknife drops a click until the looper ran after the previous one: idle as a user's pause. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.item_clean_app_title)).getText().toString());
        }
        return titles;
    }

    static String desc(View row) {
        return ((TextView) row.findViewById(R.id.item_clean_app_desc)).getText().toString();
    }

    static View row(RecyclerView list, String title) {
        return list.getChildAt(titles(list).indexOf(title));
    }

    /** Lets background tasks and up to 12 s of screen time run until done (or a minute passes). */
    static void waitFor(BooleanSupplier done) {
        long deadline = System.nanoTime() + 60_000_000_000L;
        for (int i = 0; i < 120 && !done.getAsBoolean() && System.nanoTime() < deadline; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }
}
