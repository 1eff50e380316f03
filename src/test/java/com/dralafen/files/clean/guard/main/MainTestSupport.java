package com.dralafen.files.clean.guard.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.model.RemoteConfig;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowStatFs;

/** The device the app meets, and the user's way in: the launcher icon, followed into MainActivity. */
final class MainTestSupport {
    static final long GB = 1L << 30;

    private MainTestSupport() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** 3 of 4 GB of memory in use, 10 of 64 GB of storage taken. */
    static void device() throws Exception {
        // ButterKnife re-enables taps from a posted runnable; an earlier test's may have been dropped
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // frames wait for the clock, so endless animations (the popup's blink) don't hold up idling
        ShadowChoreographer.setPaused(true);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = 4 * GB;
        info.availMem = GB;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 64 * 1024, 54 * 1024, 54 * 1024);
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** A tap on a drawn screen: a frame before and one after. */
    static void tap(View view) {
        idle(20);
        view.performClick();
        idle(20);
    }

    /** Lets time pass frame by frame, as on a device. */
    static void idle(long ms) {
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, ms - t)));
        }
    }

    /** Starts the activity the launcher intent names, as the home screen does. */
    static Activity launch(Intent extras) throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        if (extras != null) {
            launch.putExtras(extras);
        }
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, launch).setup().get();
    }

    /** Lets the splash run out and opens the screen it started. */
    static ActivityController<MainActivity> followToMain(Activity launcher) {
        idle(RemoteConfig.getInstance().splashTimeout);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        shadowOf(launcher).getNextStartedActivityForResult();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle(100);
        return main;
    }

    static ActivityController<MainActivity> startMain() throws Exception {
        return followToMain(launch(null));
    }
}
