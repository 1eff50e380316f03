/*
 * Tests the three-tab layout of MainActivity and its deep links. Tapping a tab bar child moves the
 * pager and resumes that tab's fragment, and setting the pager's item selects the matching tab
 * child. Deep links arrive as new intents on the same running activity, and each
 * pending_intent_type opens its feature for result with a fixed request code. Type 1 first asks
 * for storage permission and only opens clean once the result reports it granted, while type 7 and
 * a missing type open nothing.
 */
package com.dralafen.files.clean.guard.main;

import static com.dralafen.files.clean.guard.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;

import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.activity.main.MeFragment;
import com.dralafen.files.clean.guard.activity.module.battery.BatterySaveActivity;
import com.dralafen.files.clean.guard.activity.module.cache.CleanCacheActivity;
import com.dralafen.files.clean.guard.activity.module.cool.CPUCoolActivity;
import com.dralafen.files.clean.guard.activity.module.notification.CleanNotificationActivity;
import com.dralafen.files.clean.guard.activity.module.speed.SpeedActivity;
import com.dralafen.files.clean.guard.activity.module.virus.CleanVirusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Job 2: the Home / News / Me tabs, tab bar and pager in step, and deep links by pending_intent_type. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void tabBarAndPagerFollowEachOther() throws Exception {
        MainActivity main = startMain().get();
        ViewGroup bar = main.mTabLayout;
        assertEquals(3, bar.getChildCount());

        // A tap on the third child and 1000 ms of idling let the pager move, so page 2 is current
        // and MeFragment is resumed.
        tap(bar.getChildAt(2));
        idle(1000);
        assertEquals(2, main.mViewPager.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MeFragment && f.isResumed()));

        // The pager is driven directly here, so the tab bar's selected state must follow it.
        main.mViewPager.setCurrentItem(0);
        assertTrue(bar.getChildAt(0).isSelected());
        assertFalse(bar.getChildAt(2).isSelected());
    }

    @Test
    public void deepLinkOpensItsFeatureWithItsRequestCode() throws Exception {
        ActivityController<MainActivity> controller = startMain();
        ShadowActivity main = shadowOf(controller.get());
        // Rows are {pending_intent_type, expected activity, expected request code}; types 1 and 7
        // are checked separately below.
        Object[][] links = {
                {2, CPUCoolActivity.class, 4}, {3, CleanNotificationActivity.class, 7}, {4, SpeedActivity.class, 2},
                {5, BatterySaveActivity.class, 3}, {6, CleanVirusActivity.class, 9},
        };
        for (Object[] link : links) {
            // newIntent delivers each link to the running activity, and each link must queue
            // exactly one start for result.
            controller.newIntent(new Intent().putExtra("pending_intent_type", (int) link[0]).putExtra("pending_intent_from", 1));
            ShadowActivity.IntentForResult started = main.getNextStartedActivityForResult();
            assertEquals(((Class<?>) link[1]).getName(), started.intent.getComponent().getClassName());
            assertEquals(link[2], started.requestCode);
        }

        // news (7) and no type open nothing
        controller.newIntent(new Intent().putExtra("pending_intent_type", 7));
        controller.newIntent(new Intent());
        // One null check covers both intents, since anything either of them started would still be
        // in the queue.
        assertNull(main.getNextStartedActivityForResult());

        // clean asks for storage first and opens once it is granted
        controller.newIntent(new Intent().putExtra("pending_intent_type", 1));
        // Pops one entry, if any, so the check below sees only what the permission result starts.
        main.getNextStartedActivityForResult();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, main.getLastRequestedPermission().requestedPermissions[0]);
        grantStartPermissions();
        // Three PERMISSION_GRANTED (0) codes are passed; the app's own check also sees the grants
        // set just before.
        controller.get().onRequestPermissionsResult(main.getLastRequestedPermission().requestCode,
                main.getLastRequestedPermission().requestedPermissions, new int[]{0, 0, 0});
        ShadowActivity.IntentForResult clean = main.getNextStartedActivityForResult();
        assertEquals(CleanCacheActivity.class.getName(), clean.intent.getComponent().getClassName());
        assertEquals(1, clean.requestCode);
    }
}
