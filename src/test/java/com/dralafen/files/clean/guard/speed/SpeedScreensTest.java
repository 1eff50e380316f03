/*
 * Covers three feature screens opened from the home screen: speed up, deep speed up and CPU cool.
 * Setup fakes 3,000,000,000 bytes of total memory with 1,000,000,001 available, then starts
 * MainActivity. The tests advance the clock with idle and read progress and titles through small
 * helpers. figure pulls a number out of a title and checks its range. Runs inside the clean
 * tracker's cool-down window skip straight to the result, and the deep speed test also waits on
 * the app's real thread pool.
 */
package com.dralafen.files.clean.guard.speed;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.activity.module.cool.CPUCoolActivity;
import com.dralafen.files.clean.guard.activity.module.speed.SpeedActivity;
import com.dralafen.files.clean.guard.activity.module.speeddeep.SpeedDeepActivity;
import com.dralafen.files.clean.guard.ad.homefloat.InterstitialAdManager;
import com.dralafen.files.clean.guard.cache.BatteryMonitor;
import com.dralafen.files.clean.guard.cache.CacheScanner;
import com.dralafen.files.clean.guard.cache.ClientInfoProvider;
import com.dralafen.files.clean.guard.cache.CleanTimeTracker;
import com.dralafen.files.clean.guard.model.AppInfo;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.dralafen.files.clean.guard.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8-10: speed up, deep speed up and CPU cool, each opened from its home item. */
@RunWith(RobolectricTestRunner.class)
public class SpeedScreensTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // That leaves 1,999,999,999 bytes used, which the deep speed screen shows as 66 percent.
        memory(3_000_000_000L, 1_000_000_001L);
        main = startMain().get();
    }

    /** Waits (real time) for the app's thread pool to finish, then lets its results reach the main looper. */
    static void awaitBackground() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ClientInfoProvider.getInstance().getExecutor();
        // Both pool counts are estimates. The loop stops at 500 tries of 20 ms, about 10 s of real
        // time, so a stuck task cannot hang the test.
        for (int i = 0; i < 500 && pool.getCompletedTaskCount() < pool.getTaskCount(); i++) {
            Thread.sleep(20);
        }
        // One frame of clock lets the results that the tasks posted run on the main looper.
        idle(16);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String title(Activity a) {
        // Joins the text of every TextView child of the success view. Children of other types are
        // skipped, and no text gives "".
        ViewGroup success = a.findViewById(R.id.clean_success_view);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < success.getChildCount(); i++) {
            if (success.getChildAt(i) instanceof TextView) b.append(((TextView) success.getChildAt(i)).getText());
        }
        return b.toString();
    }

    static int figure(String regex, String text, int min, int max) {
        Matcher m = Pattern.compile(regex).matcher(text);
        // matches needs the whole text to fit the regex. The text is the failure message, so a
        // failing assertion shows what was on screen.
        assertTrue(text, m.matches());
        int n = Integer.parseInt(m.group(1));
        assertTrue(text, n >= min && n <= max);
        return n;
    }

    static void assertResultShown(Activity a) {
        assertEquals(View.VISIBLE, a.findViewById(R.id.result_view).getVisibility());
        // Without an ad loaded, no ad activity is started before the result.
        assertNull("no ad screen without an ad", shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void speedUpRunsPlaneStarsCountAndFlyAwayToResult() throws Exception {
        Activity a = open(main, R.id.main_item_speed, SpeedActivity.class).get();
        View plane = a.findViewById(R.id.speed_plane_view);
        idle(1000);
        assertEquals(View.VISIBLE, plane.getVisibility());
        int apps = Integer.parseInt(text(a, R.id.number_scan_progress));
        // The app count shown is checked to be at least 20 and below 40.
        assertTrue(apps >= 20 && apps < 40);
        idle(2500);
        // By 3.5 s the star field holds 100 children.
        assertEquals(100, ((ViewGroup) a.findViewById(R.id.speed_star_fall)).getChildCount());
        assertEquals("/" + apps, text(a, R.id.number_sum_tv));
        idle(2700);
        assertEquals(String.valueOf(apps), text(a, R.id.number_animation_view));
        // A negative Y means the plane has flown up past the top edge.
        assertTrue(plane.getY() < 0);
        figure("已加速(\\d+)%", title(a), 5, 15);
        idle(2000);
        assertResultShown(a);
        // Finishing records the clean, so the tracker now reports it as recent.
        assertTrue(CleanTimeTracker.getInstance().isRecentlyCleaned(1));
    }

    @Test
    public void cpuCoolMeasuresCoolsAndLowersTheTemperature() throws Exception {
        Activity a = open(main, R.id.main_item_cool, CPUCoolActivity.class).get();
        idle(3000);
        assertTrue(Integer.parseInt(text(a, R.id.number_scan_progress)) > 0);
        // The offset is read before cooling, so the drop can be checked against it afterwards.
        int offset = BatteryMonitor.getInstance().temperatureOffset;
        idle(8000);
        int drop = figure("-(\\d+)℃，" + a.getString(R.string.coolling_finished), title(a), 2, 5);
        // The stored offset falls by the shown drop. For example, an offset of 0 and a drop of 3
        // leave -3.
        assertEquals(offset - drop, BatteryMonitor.getInstance().temperatureOffset);
        idle(2000);
        assertResultShown(a);
        // No interstitial was loaded, so showAd returns false.
        assertFalse(InterstitialAdManager.getFinishInstance().showAd(a, 1));
    }

    @Test
    public void coolDownWindowSkipsStraightToResult() throws Exception {
        // the tracker's window is two minutes of wall-clock time
        MMKV.defaultMMKV().encode("clean_time_speed", System.currentTimeMillis() - 110_000);
        // At 110 s old, both stamps fall inside the two-minute window.
        MMKV.defaultMMKV().encode("clean_time_cpu_cool", System.currentTimeMillis() - 110_000);
        Activity speed = open(main, R.id.main_item_speed, SpeedActivity.class).get();
        idle(2000);
        assertEquals(speed.getString(R.string.speed_result_title), title(speed));
        // Skipping the run means the star animation is never built.
        assertEquals(0, ((ViewGroup) speed.findViewById(R.id.speed_star_fall)).getChildCount());
        assertResultShown(speed);
        Activity cool = open(main, R.id.main_item_cool, CPUCoolActivity.class).get();
        idle(2000);
        assertEquals(cool.getString(R.string.coolling_finished_done), title(cool));
        assertEquals(View.INVISIBLE, cool.findViewById(R.id.number_scan_view).getVisibility());
        assertResultShown(cool);
        // At 130 s old the window has passed, so a new visit scans again: the scan view shows and
        // the title is still empty.
        MMKV.defaultMMKV().encode("clean_time_cpu_cool", System.currentTimeMillis() - 130_000);
        Activity again = open(main, R.id.main_item_cool, CPUCoolActivity.class).get();
        idle(2000);
        assertEquals(View.VISIBLE, again.findViewById(R.id.number_scan_view).getVisibility());
        assertEquals("", title(again));
    }

    @Test
    public void deepSpeedListsRecentAppsSelectsAndSpeedsUpToResult() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 3; i++) {
            // Three installed apps give the recent list entries when usage access is missing.
            install("com.example.app" + i, null);
        }
        // no usage access: the recent apps come from the installed ones
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        CacheScanner scanner = CacheScanner.getInstance();
        // Clearing the list makes the screen scan again instead of reusing an earlier result.
        scanner.scannedApps = null;
        ActivityController<SpeedDeepActivity> controller = open(main, R.id.main_item_deep_speed, SpeedDeepActivity.class);
        Activity a = controller.get();
        awaitBackground();
        idle(4500);
        // 1_999_999_999 of 3_000_000_000 bytes used: 66.7 % shows as 66
        assertEquals("66", text(a, R.id.number_scan_progress));
        int apps = ((RecyclerView) a.findViewById(R.id.speed_content_list)).getAdapter().getItemCount();
        assertEquals(scanner.scannedApps.size(), apps);
        assertTrue(apps >= 4);
        String subtitle = a.getString(R.string.deep_speed_list_subtitle);
        // The subtitle format takes the count of selected apps, and every listed app starts
        // selected.
        assertEquals(String.format(subtitle, apps), text(a, R.id.speed_content_subtitle));
        View speedNow = a.findViewById(R.id.speed_now);
        // The header checkbox clears all selections, so the count drops to 0 and the button is
        // disabled.
        a.findViewById(R.id.speed_content_selected).performClick();
        idle(100);
        assertEquals(String.format(subtitle, 0), text(a, R.id.speed_content_subtitle));
        assertFalse(speedNow.isEnabled());
        ((RecyclerView) a.findViewById(R.id.speed_content_list)).getChildAt(0).findViewById(R.id.item_clean_app_selected).performClick();
        idle(100);
        assertEquals(String.format(subtitle, 1), text(a, R.id.speed_content_subtitle));
        assertTrue(speedNow.isEnabled());
        speedNow.performClick();
        idle(4500);
        // After speeding up, progress reads 0 and the title shows a gain between 10 and 20
        // percent.
        assertEquals("0", text(a, R.id.number_scan_progress));
        figure("已加速(\\d+)%", title(a), 10, 20);
        idle(2000);
        assertResultShown(a);

        // leaving the screen rescans the recent apps 30 s later
        List<AppInfo> listed = scanner.scannedApps;
        controller.pause().stop().destroy();
        // At 29 s the 30 s rescan has not run yet, so the list is still the same object.
        idle(29_000);
        assertSame(listed, scanner.scannedApps);
        // Each pass pushes the clock forward one frame and gives the scan real time to finish. The
        // loop stops after 200 passes.
        for (int i = 0; i < 200 && scanner.scannedApps == listed; i++) {
            Thread.sleep(20);
            idle(16);
        }
        assertNotSame(listed, scanner.scannedApps);
        // The new scan finds the same number of apps, but in a new list object.
        assertEquals(listed.size(), scanner.scannedApps.size());
    }
}
