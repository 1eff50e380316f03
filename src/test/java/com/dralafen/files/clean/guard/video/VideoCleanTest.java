package com.dralafen.files.clean.guard.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.activity.module.video.CleanVideoActivity;
import com.dralafen.files.clean.guard.cache.scan.CacheScanController;
import com.dralafen.files.clean.guard.model.CleanModel;
import com.dralafen.files.clean.guard.scan.junk.JunkScanResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoCleanTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void homeItemAfterStorageGrantDeletesTheSelectedScannedVideosAndRescans() throws Exception {
        // the scan controller is a process singleton holding an earlier test's context
        Field instance = CacheScanController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        File gone = video("DCIM/Camera/gone.mp4");
        File kept = video("Movies/kept.mp4");

        MainActivity main = home();
        main.findViewById(R.id.main_item_video).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CleanVideoActivity.class.getName(), started.getComponent().getClassName());
        JunkScanResult first = await(null);
        assertEquals(2, first.videoFiles.size());

        ShadowChoreographer.setPaused(true);
        CleanVideoActivity act = Robolectric.buildActivity(CleanVideoActivity.class, started).setup().get();
        // the screen has no list: the user's choice is the rows' selected flag
        for (CleanModel model : field(act, "cleanModels")) model.selected = model.data.equals(gone);
        idle(3500);
        assertFalse(gone.exists());
        assertTrue(kept.exists());
        assertEquals(Collections.singletonList(kept), await(first).videoFiles);
        idle(15000);
        assertEquals(View.VISIBLE, act.findViewById(R.id.result_view).getVisibility());
    }

    /** Waits for a junk scan result other than previous. */
    private static JunkScanResult await(JunkScanResult previous) throws Exception {
        for (int i = 0; i < 1500 && CacheScanController.getInstance().result == previous; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotSame(previous, CacheScanController.getInstance().result);
        return CacheScanController.getInstance().result;
    }

    @SuppressWarnings("unchecked")
    private static List<CleanModel> field(CleanVideoActivity act, String name) throws Exception {
        Field f = CleanVideoActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return (List<CleanModel>) f.get(act);
    }

    private MainActivity home() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        mi.totalMem = 4L << 30;
        mi.availMem = 2L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mi);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(2000);
        return main;
    }

    private static File video(String path) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(2L << 20);
        }
        return f;
    }

    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 100) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
