package com.dralafen.files.clean.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.model.RemoteConfig;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.message.service.JobIntentService;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

/** What the tests share: a fresh process and device for each test, and the user's ways to the screens. */
public final class AppTestSupport {
    private static final long GB = 1L << 30;
    private static final String[] SINGLETONS = {"ad.homefloat.SplashAdManager", "ad.AdManagerRouter", "ad.news.NewsPushManager",
            "util.StorageStatsHelper", "util.ActivityLauncher", "util.ThemeColorProvider", "activity.module.notification.NotificationInfoManager",
            "cache.JobScheduleManager", "cache.OaidHelper", "cache.ContextHolder", "cache.VirusProtectHelper", "cache.CleanTimeTracker",
            "cache.LiveWallpaperHelper", "cache.PopupAdScheduler", "cache.RemoteConfigManager", "cache.HomeGuideHelper", "cache.MainItemCycler",
            "cache.FirstOpenTracker", "cache.AnalyticsHelper", "cache.scan.WechatCacheScanner", "cache.scan.CacheScanController",
            "cache.PopupScheduler", "cache.ClipboardMonitor", "cache.CacheScanner", "cache.BatteryMonitor", "common.foreground.ActivityTracker",
            "push.UmengPushManager", "push.MiPushManager", "analytics.AdUnitNames", "analytics.LifecycleStats"};

    private AppTestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Robolectric keeps one class loader for all tests, so statics outlive a test, where a device starts each
     * run in a new process: the app's singletons (all but the network queues and thread pool) and the
     * libraries' statics start afresh.
     */
    static void freshProcess() {
        for (String name : SINGLETONS) {
            ReflectionHelpers.setStaticField(appClass(name), "instance", null);
        }
        for (String name : new String[]{"finishInstance", "interstitialInstance", "exitInstance", "giftInstance"}) {
            ReflectionHelpers.setStaticField(appClass("ad.homefloat.InterstitialAdManager"), name, null);
        }
        ReflectionHelpers.<Map<?, ?>>getStaticField(appClass("ad.homefloat.AdPlacement"), "placements").clear();
        ReflectionHelpers.<Collection<?>>getStaticField(TCAgent.class, "EVENTS").clear();
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ReflectionHelpers.setStaticField(NotificationManagerCompat.class, "sEnabledNotificationListeners", null);
        ReflectionHelpers.setStaticField(NotificationManagerCompat.class, "sEnabledNotificationListenerPackages", new HashSet<String>());
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Umeng's JobIntentService keeps each service's job queue, with the JobScheduler of the process that made it
        ReflectionHelpers.<Map<?, ?>>getStaticField(JobIntentService.class, "n").clear();
        // ButterKnife shuts its click gate on a click and opens it from a posted message, which a test's end drops
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    private static Class<?> appClass(String name) {
        return ReflectionHelpers.loadClass(AppTestSupport.class.getClassLoader(), "com.dralafen.files.clean.guard." + name);
    }

    /** The test device: 3 of 4 GB of memory in use, 10 of 64 parts of storage taken (Robolectric reports none). */
    static void device() {
        memory(4 * GB, GB);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 64 * 1024, 54 * 1024, 54 * 1024);
        // Robolectric hosts one process: the push library's ":channel" process (its link to its servers) isn't run
        try {
            for (ServiceInfo service : app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_SERVICES).services) {
                if (service.processName.endsWith(":channel")) {
                    shadowOf(app()).declareComponentUnbindable(new ComponentName(service.packageName, service.name));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The memory the device reports. */
    public static void memory(long total, long available) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = total;
        info.availMem = available;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    /** What the first start asks for: storage and phone. */
    public static void grantStartPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    /** The system's sticky battery broadcast (at 32 °C). */
    public static void battery(int level, int status) {
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 320));
        idle(1000);
    }

    public static PackageInfo install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app().getPackageManager()).installPackage(info);
        return info;
    }

    /** A file of that size (sparse) under external storage. */
    public static File file(String path, long size) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(size);
        }
        return f;
    }

    /** A readable APK (the app's own resource package, which aapt built) under external storage. */
    public static File apk(String path) throws Exception {
        Properties config = new Properties();
        try (InputStream in = AppTestSupport.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        Files.copy(Paths.get(config.getProperty("android_resource_apk")), f.toPath());
        return f;
    }

    /** Lets time pass frame by frame, as on a device. */
    public static void idle(long ms) {
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, ms - t)));
        }
    }

    /** A tap on a drawn screen: a frame before and one after. */
    public static void tap(View view) {
        idle(20);
        view.performClick();
        idle(20);
    }

    /** Lets background work and the screen run (up to 30 s of real time) until done. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(100);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Starts the activity the launcher intent names, as the home screen does; frames wait for the clock from here, so endless animations don't hold up idling. */
    public static Activity launch(Intent extras) throws Exception {
        ShadowChoreographer.setPaused(true);
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        if (extras != null) {
            launch.putExtras(extras);
        }
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, launch).setup().get();
    }

    /** Lets the splash run out and opens the screen it started. */
    public static ActivityController<MainActivity> followToMain(Activity launcher) {
        idle(RemoteConfig.getInstance().splashTimeout);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        shadowOf(launcher).getNextStartedActivityForResult(); // the same start, as Robolectric also lists it
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle(100);
        return main;
    }

    /** The main screen as the launcher icon opens it. */
    public static ActivityController<MainActivity> startMain() throws Exception {
        return followToMain(launch(null));
    }

    /** Taps a view of the main screen (a home item) and starts the screen it opens, which must be screen. */
    public static <T extends Activity> ActivityController<T> open(Activity main, int item, Class<T> screen) {
        tap(main.findViewById(item));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle(20);
        return controller;
    }

    /** The list row whose text view titleId reads text, scrolled into view. */
    public static View row(RecyclerView list, int titleId, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle(16);
            View v = list.findViewHolderForAdapterPosition(i).itemView;
            TextView title = v.findViewById(titleId);
            if (title != null && text.contentEquals(title.getText())) {
                return v;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The analytics events with this id, oldest first. */
    public static List<TCAgent.Event> events(String id) {
        List<TCAgent.Event> found = new ArrayList<>();
        for (TCAgent.Event e : TCAgent.getEvents()) {
            if (e.eventId.equals(id)) {
                found.add(e);
            }
        }
        return found;
    }

    public static TCAgent.Event lastEvent(String id) {
        List<TCAgent.Event> found = events(id);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }
}
