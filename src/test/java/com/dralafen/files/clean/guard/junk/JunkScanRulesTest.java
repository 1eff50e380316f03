/*
 * Builds a fake external storage tree and checks what the scanners count as junk, how
 * CleanSectionModel groups and sums it, and what CleanTask deletes. setUp creates an apk, two
 * videos of at least 1 MiB, an installed app's cache, and a list of files that must survive every
 * clean. fullScan runs the shared CacheScanController and waits for its callback; clean runs a
 * CleanTask over the sections and waits for its completion callback. The tests compare result
 * lists and section totals against the sizes of the created files, then check which files still
 * exist.
 */
package com.dralafen.files.clean.guard.junk;

import static com.dralafen.files.clean.guard.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.support.v7.widget.RecyclerView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.cache.CleanCacheActivity;
import com.dralafen.files.clean.guard.cache.scan.CacheScanController;
import com.dralafen.files.clean.guard.cache.scan.ExternalCacheScanner;
import com.dralafen.files.clean.guard.model.ApkInfo;
import com.dralafen.files.clean.guard.model.AppCacheModel;
import com.dralafen.files.clean.guard.model.CleanSectionModel;
import com.dralafen.files.clean.guard.scan.junk.CleanTask;
import com.dralafen.files.clean.guard.scan.junk.JunkScanResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What the scanners count as junk, how sections sum it, and what cleaning deletes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class JunkScanRulesTest {
    /**
     * Also the video boundary in these fixtures: big.mp4 at exactly 1 MiB is found, clip.mp4 at
     * MIB - 1 bytes is not.
     */
    private static final int MIB = 1024 * 1024;
    private Application app;
    /**
     * Files the tests expect the scan to find; each is checked for deletion or survival after a
     * clean.
     */
    private File apk, alpha, bigVideo, hugeVideo;
    /**
     * Each entry sits just outside one rule and must exist after every clean.
     */
    private List<File> notJunk;

    @Before
    public void setUp() throws Exception {
        app = app();
        grantStartPermissions();
        // usage access on and no usage: no recent apps, so no estimated rows join the real ones
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        apk = apk("Download/tool.apk");
        hugeVideo = file("Movies/huge.mp4", 2 * MIB);
        bigVideo = file("Movies/big.mp4", MIB);
        alpha = appCache("com.example.alpha", 4096);
        install("com.tencent.mm", null);
        // The survivors: a 10-byte apk, a video one byte under 1 MiB, a video under an app's files
        // folder rather than Movies, a 1024-byte cache (alpha's 4096 counts), a cache of a package
        // never installed, the cache of com.tencent.mm even though it is installed above, and this
        // app's own cache.
        notJunk = Arrays.asList(
                file("Download/broken.apk", 10),
                file("Movies/clip.mp4", MIB - 1),
                file("Android/data/com.example.alpha/files/film.mp4", 2 * MIB),
                appCache("com.example.tiny", 1024),
                file("Android/data/com.example.gone/cache/junk.tmp", 4096),
                file("Android/data/com.tencent.mm/cache/junk.tmp", 4096),
                file("Android/data/" + app.getPackageName() + "/cache/junk.tmp", 4096));
    }

    /** An installed app with one cache file under Android/data. */
    static File appCache(String pkg, int size) throws Exception {
        // The package is installed before its file is created, since the scanners list caches of
        // installed packages only.
        install(pkg, null);
        return file("Android/data/" + pkg + "/cache/junk.tmp", size);
    }

    @Test
    public void fullScanFindsApksBigVideosAndInstalledAppCachesAndCleanDeletesTheSelected() throws Exception {
        JunkScanResult result = fullScan();

        assertEquals(1, result.apkInfos.size());
        ApkInfo found = result.apkInfos.get(0);
        assertEquals(apk.getAbsolutePath(), found.path);
        // The apk is reported with its absolute path and its exact byte length.
        assertEquals(apk.length(), found.size);
        assertTrue(found.isInstalled);
        // Videos come largest first: the 2 MiB file before the 1 MiB one.
        assertEquals(Arrays.asList(hugeVideo, bigVideo), result.videoFiles);
        assertEquals(1, result.appCaches.size());
        assertEquals("com.example.alpha", result.appCaches.get(0).packageName);
        assertEquals(4096, result.appCaches.get(0).size);
        long ads = 0;
        // Sums the ad cache sizes for the section check below while checking the list is ordered
        // by size, largest first; equal neighbours are allowed.
        for (int i = 0; i < result.adCaches.size(); i++) {
            ads += result.adCaches.get(i).size;
            assertTrue(i == 0 || result.adCaches.get(i - 1).size >= result.adCaches.get(i).size);
        }
        assertEquals(11, result.adCaches.size());

        List<CleanSectionModel> sections = CleanSectionModel.createCacheList(result);
        // Sections come in a fixed order: app cache, ad junk, apk, videos.
        assertEquals("应用缓存 广告垃圾 无用安装包 视频文件", sections.get(0).title + " " + sections.get(1).title
                + " " + sections.get(2).title + " " + sections.get(3).title);
        assertEquals(4096, sections.get(0).totalSize);
        assertEquals(ads, sections.get(1).totalSize);
        assertEquals(apk.length(), sections.get(2).totalSize);
        // 2 MiB + 1 MiB of videos gives 3 MiB in the video section.
        assertEquals(3 * MIB, sections.get(3).totalSize);
        // videos start unselected
        long selected = 4096 + ads + apk.length();
        // Only the first three sections count, since the videos start unselected: 4096 + ads + the
        // apk length.
        assertEquals(selected, CleanSectionModel.calculateCacheSize(sections));

        clean(sections);
        assertFalse(apk.exists());
        assertFalse(alpha.exists());
        assertTrue(hugeVideo.exists() && bigVideo.exists());
        for (File f : notJunk) {
            assertTrue(f.getPath(), f.exists());
        }

        // Index 1 is big.mp4 because of the largest-first order, so selecting it adds exactly 1
        // MiB and the second clean deletes it while the 2 MiB video survives.
        sections.get(3).data.get(1).selected = true;
        assertEquals(selected + MIB, CleanSectionModel.calculateCacheSize(sections));
        clean(sections);
        assertFalse(bigVideo.exists());
        assertTrue(hugeVideo.exists());
    }

    @Test
    public void quickScanCountsInstalledAppCachesOnly() {
        // The quick scan with a null second argument is expected to return app caches only, with
        // no apks or videos.
        JunkScanResult result = ExternalCacheScanner.scanCache(app, null);

        assertTrue(result.apkInfos.isEmpty());
        assertTrue(result.videoFiles.isEmpty());
        List<String> packages = new ArrayList<>();
        for (AppCacheModel cache : result.appCaches) {
            packages.add(cache.packageName);
        }
        assertTrue(packages.contains("com.example.alpha"));
        // The same rules as the full scan: too small, not installed, and this app's own package
        // are all left out.
        assertFalse(packages.contains("com.example.tiny") || packages.contains("com.example.gone") || packages.contains(app.getPackageName()));
    }

    @Test
    public void screenWithAFullScanListsVideosAndPlaysOne() throws Exception {
        fullScan();
        // The activity is built after fullScan has stored its result in the controller, so the
        // list is expected to include the videos.
        CleanCacheActivity act = Robolectric.buildActivity(CleanCacheActivity.class).setup().get();
        idle(3000);
        RecyclerView list = act.findViewById(R.id.speed_content_list);

        row(list, R.id.item_clean_app_title, "big.mp4").findViewById(R.id.item_clean_app_content).performClick();

        Intent play = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/mp4", play.getType());
        // The video is handed to the viewer as a content URI with read permission granted, not as
        // a file path.
        assertEquals("content", play.getData().getScheme());
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    private static JunkScanResult fullScan() {
        // A one-element array lets the lambda store the result it receives.
        JunkScanResult[] out = new JunkScanResult[1];
        CacheScanController.getInstance().scan(r -> out[0] = r);
        waitFor(() -> out[0] != null);
        // The controller keeps the last result as shared state, and the callback receives that
        // same object.
        assertSame(out[0], CacheScanController.getInstance().result);
        return out[0];
    }

    private static void clean(List<CleanSectionModel> sections) {
        boolean[] done = new boolean[1];
        // The flag is set only by the completion callback, so waitFor blocks until the task
        // reports it has finished.
        new CleanTask(sections, () -> done[0] = true).execute();
        waitFor(() -> done[0]);
    }
}
