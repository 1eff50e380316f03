package com.dralafen.files.clean.guard.wechat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.activity.module.wechat.CleanWechatActivity;
import com.dralafen.files.clean.guard.cache.scan.WechatCacheScanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WechatCleanTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void homeItemScansWechatFoldersShowsTheirSizeAndCleansTheSelectedCacheGroup() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        WechatCacheScanner.getInstance().result = null;
        // 3 GiB + 2 MiB of cache (sparse files): the count must not overflow an int
        File disk = file("Tencent/MicroMsg/diskcache/a.bin", 3L << 30);
        File xlog = file("Tencent/MicroMsg/xlog/b.xlog", 2L << 20);
        File photo = file("Tencent/MicroMsg/0123456789abcdef0123456789abcdef/image2/c.jpg", 1L << 20);

        MainActivity main = home();
        main.findViewById(R.id.main_item_wechat).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CleanWechatActivity.class.getName(), started.getComponent().getClassName());
        ShadowChoreographer.setPaused(true);
        CleanWechatActivity act = Robolectric.buildActivity(CleanWechatActivity.class, started).setup().get();
        for (int i = 0; i < 750 && WechatCacheScanner.getInstance().result == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, WechatCacheScanner.getInstance().result.imageFiles.size());
        String shown = "";
        for (int i = 0; i < 50 && !shown.equals("3GB"); i++) {
            idle(100);
            shown = text(act, R.id.number_scan_progress) + text(act, R.id.number_scan_unit);
        }
        assertEquals("3GB", shown);

        for (int i = 0; i < 150 && (disk.exists() || xlog.exists()); i++) {
            Thread.sleep(20);
            idle(100);
        }
        assertFalse(disk.exists());
        assertFalse(xlog.exists());
        assertTrue(photo.exists());
        idle(15000);
        assertEquals(View.VISIBLE, act.findViewById(R.id.result_view).getVisibility());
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

    private static File file(String path, long size) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(size);
        }
        return f;
    }

    private static String text(CleanWechatActivity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** Runs the main looper through ms of time in 100 ms steps, so chained delays follow each other. */
    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 100) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
