/*
 * Runs junk cleaning as the user does: app caches and a plain download are created, the screen is
 * opened from the main screen's clean item, and the scan is considered done once the clean button
 * is enabled. The first test deselects part of the junk, starts cleaning, then steps the main
 * looper in 100 ms slices to record when the success view and the result page appear, and finally
 * waits for the deletions. The second test checks that a scan that ends early leaves the sampled
 * spread circles without an animator.
 */
package com.dralafen.files.clean.guard.junk;

import static com.dralafen.files.clean.guard.AppTestSupport.*;
import static com.dralafen.files.clean.guard.junk.JunkScanRulesTest.appCache;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.cache.CleanCacheActivity;
import com.dralafen.files.clean.guard.adapter.ResultAdapter;
import com.dralafen.files.clean.guard.view.ad.ResultPopupAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

/** Job 7 as the user runs it: home junk item, scan, select part of the junk, clean, result page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class JunkCleanFlowTest {

    @Test
    public void homeItemCleansExactlyTheSelectedJunkThenShowsSuccessAndResult() throws Exception {
        grantStartPermissions();
        // Alpha and beta are installed apps with 300000 and 200000 bytes of cache; notes.txt is an
        // ordinary download that must survive the clean.
        File alpha = appCache("com.example.alpha", 300_000);
        File beta = appCache("com.example.beta", 200_000);
        File notes = file("Download/notes.txt", 5000);

        CleanCacheActivity act = open(startMain().get(), R.id.main_item_clean, CleanCacheActivity.class).get();
        TextView button = act.findViewById(R.id.speed_now);
        // An enabled button marks the end of the scan; before that, the rows are not ready to be
        // toggled.
        waitFor(button::isEnabled);

        // app cache section off, alpha back on, ad section off: only alpha's 300000 bytes remain
        RecyclerView list = act.findViewById(R.id.speed_content_list);
        // The three clicks are order-dependent: clearing the whole app-cache section first, then
        // reselecting only alpha's row, leaves beta unselected.
        row(list, R.id.item_clean_section_title, "应用缓存").findViewById(R.id.item_clean_section_selected).performClick();
        row(list, R.id.item_clean_app_title, "com.example.alpha").findViewById(R.id.item_clean_app_selected).performClick();
        row(list, R.id.item_clean_section_title, "广告垃圾").findViewById(R.id.item_clean_section_selected).performClick();
        // 300000 / 1024 = 292.97, which the size formatter rounds to 293 with the KB unit,
        // appended after the button's select label and a space.
        assertEquals(act.getString(R.string.video_clean_select) + " 293 KB", button.getText().toString());

        button.performClick();
        View success = act.findViewById(R.id.clean_success_view);
        View result = act.findViewById(R.id.result_view);
        long successAt = 0;
        long resultAt = 0;
        // Up to 200 slices of 100 ms, i.e. 20 s of simulated time, stopping at the first slice
        // where the result page is visible; indexes are stored, so slice 0 cannot be told apart
        // from "not seen yet".
        for (int i = 0; i < 200 && resultAt == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (successAt == 0 && success.getVisibility() == View.VISIBLE) {
                successAt = i;
                // When the success view first shows, the result page must still be hidden, so the
                // two views are sequential rather than shown together.
                assertEquals(View.INVISIBLE, result.getVisibility());
            }
            if (result.getVisibility() == View.VISIBLE) {
                resultAt = i;
            }
        }
        assertTrue("success view first", successAt > 0);
        // At least 12 slices between the two views, about 1.2 s of simulated time, is the room
        // left for the success animation.
        assertTrue("result page after the success animation", resultAt - successAt >= 12);
        assertFalse("no popup ad", ((ResultPopupAdView) act.findViewById(R.id.result_popup_ad_view)).isShowing);
        RecyclerView resultList = act.findViewById(R.id.recycler_view);
        // The result list is expected to start with its head item, as on every other result page.
        assertTrue(((ResultAdapter) resultList.getAdapter()).items.get(0) instanceof ResultAdapter.HeadItem);

        // Deletion may still be running when the result page shows, so the test waits for alpha's
        // file to disappear before checking that beta's cache and the download remain.
        waitFor(() -> !alpha.exists());
        assertTrue(beta.exists());
        assertTrue(notes.exists());
    }

    @Test
    public void aScanThatEndsBeforeAllCirclesStartedLeavesNoneSpreading() throws Exception {
        grantStartPermissions();
        appCache("com.example.alpha", 300_000);

        CleanCacheActivity act = open(startMain().get(), R.id.main_item_clean, CleanCacheActivity.class).get();
        waitFor(act.findViewById(R.id.speed_now)::isEnabled);
        // Two more simulated seconds give any delayed circle start time to happen before the
        // fields are inspected.
        idle(2000);
        for (int id : new int[] {R.id.spread_circle1, R.id.spread_circle4, R.id.spread_circle7}) {
            // The private animator field is read by reflection; null means that circle never
            // started spreading.
            assertNull(ReflectionHelpers.getField(act.findViewById(id), "animator"));
        }
    }
}
