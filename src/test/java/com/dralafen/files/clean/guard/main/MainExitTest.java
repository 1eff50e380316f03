/*
 * Exercises leaving the main screen: a back press either shows an exit popup or arms a second back
 * that finishes the main screen and starts ByeActivity. setUp grants the start permissions and
 * writes the clean and speed guide flags to MMKV. The first test places a loaded ad task into the
 * exit placement's loader cache so ByeActivity finds an exit ad, then follows the ad's dismissal
 * to the bye text and the finish. The second test drives the popup rules through MMKV's
 * exit_dialog_show_time, the clipboard, and which feature items have been opened.
 */
package com.dralafen.files.clean.guard.main;

import static com.dralafen.files.clean.guard.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.ad.NativeAdActivity;
import com.dralafen.files.clean.guard.activity.bye.ByeActivity;
import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.activity.module.cache.CleanCacheActivity;
import com.dralafen.files.clean.guard.activity.module.virus.CleanVirusActivity;
import com.dralafen.files.clean.guard.ad.cache.AdLoadTask;
import com.dralafen.files.clean.guard.ad.homefloat.AdPlacement;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.dralafen.files.clean.guard.dialog.PopupDialog;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 5: back on the main screen, the exit popup's rules, two backs to leave through ByeActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainExitTest {
    /**
     * The exit interstitial placement; the first test plants its ad in this placement's loader
     * cache.
     */
    private final AdPlacement exit = AdPlacement.forType(AdPlacement.AdPlacementType.INTERSTITIAL_EXIT);

    @Before
    public void setUp() throws Exception {
        grantStartPermissions();
        MMKV.defaultMMKV().encode("clean_guide", true);
        MMKV.defaultMMKV().encode("speed_guide", true);
    }

    /**
     * Returns the latest dialog only when it is a showing PopupDialog, otherwise null, so asserts
     * can test for presence directly.
     */
    private static Dialog popupShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof PopupDialog && dialog.isShowing() ? dialog : null;
    }

    /**
     * Consumes the next startActivityForResult record, so each call reads a new launch; feature
     * items are started this way.
     */
    private static String started(MainActivity main) {
        return shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName();
    }

    @Test
    public void twoBacksLeaveThroughByeWhichShowsTheExitAdAndEndsOnItsClose() throws Exception {
        AdPayload ad = new AdPayload();
        ad.code = RemoteAdUnit.AD_TYPE_TX_NATIVE;
        AdLoadTask task = new AdLoadTask();
        // Reporting the payload as loaded makes the task hold a ready ad before it is put into the
        // cache under a null key.
        task.onAdLoaded(ad);
        exit.loader.singleLoader.cachedTasks.put(null, task);
        // A popup time of now puts the main screen in its quiet period, so the first back arms the
        // exit instead of showing a popup.
        MMKV.defaultMMKV().encode("exit_dialog_show_time", System.currentTimeMillis());
        MainActivity main = startMain().get();

        // The first back only shows the exit hint toast; the second, while armed, finishes the
        // screen and starts ByeActivity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.main_exit_hint), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        Intent bye = shadowOf(main).getNextStartedActivity();
        assertEquals(ByeActivity.class.getName(), bye.getComponent().getClassName());

        ByeActivity byeActivity = Robolectric.buildActivity(ByeActivity.class, bye).setup().get();
        Intent shown = shadowOf(byeActivity).getNextStartedActivity();
        assertEquals(NativeAdActivity.class.getName(), shown.getComponent().getClassName());
        // ByeActivity opens the native ad screen with extra_type 3 and keeps running until the ad
        // is closed.
        assertEquals(3, shown.getIntExtra("extra_type", 0));
        assertFalse(byeActivity.isFinishing());

        idle(20);
        task.onAdDismissed();
        // 600 ms after the ad closes, the bye text shows but the activity is still open; after 800
        // ms more, 1400 ms in all, it finishes.
        idle(600);
        assertEquals(View.VISIBLE, byeActivity.findViewById(R.id.bye_text).getVisibility());
        assertFalse(byeActivity.isFinishing());
        idle(800);
        assertTrue(byeActivity.isFinishing());

        // with no exit ad left, ByeActivity finishes at once
        assertTrue(Robolectric.buildActivity(ByeActivity.class, bye).setup().get().isFinishing());
    }

    @Test
    public void exitPopupFollowsItsRules() throws Exception {
        MainActivity main = startMain().get();
        // speed already used: the popup offers clean, and its button opens it
        tap(main.findViewById(R.id.main_item_speed));
        // Opening the speed feature marks it used, which is what makes the next popup offer clean
        // instead.
        started(main);
        main.onBackPressed();
        Dialog popup = popupShown();
        assertNotNull(popup);
        // Showing the popup records its time, which starts the quiet period the next section
        // relies on.
        assertTrue(MMKV.defaultMMKV().decodeLong("exit_dialog_show_time", 0) > 0);
        tap(popup.findViewById(R.id.popup_content_positive));
        assertEquals(CleanCacheActivity.class.getName(), started(main));

        // within 10 minutes of a popup: none, back arms the exit; after 5 s it is disarmed again
        ShadowDialog.reset();
        main.onBackPressed();
        assertNull(popupShown());
        idle(5000);
        // Five simulated seconds after the first back the exit is disarmed, so this back is a
        // first back again and does not finish.
        main.onBackPressed();
        assertFalse(main.isFinishing());

        // a new clip beats the quiet period: the virus popup, once per clip
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // A new clipboard clip overrides the quiet period; the same clip does not show the popup a
        // second time.
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "https://example.invalid/x"));
        idle(5000);
        main.onBackPressed();
        tap(popupShown().findViewById(R.id.popup_content_positive));
        assertEquals(CleanVirusActivity.class.getName(), started(main));
        ShadowDialog.reset();
        main.onBackPressed();
        assertNull(popupShown());

        // two features opened: no popup once the quiet period is over
        MMKV.defaultMMKV().encode("exit_dialog_show_time", 0L);
        MainActivity fresh = startMain().get();
        tap(fresh.findViewById(R.id.main_item_cool));
        // With both cool and battery opened, back is expected to show no popup even outside the
        // quiet period.
        tap(fresh.findViewById(R.id.main_item_battery));
        fresh.onBackPressed();
        assertNull(popupShown());
    }
}
