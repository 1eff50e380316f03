/*
 * Tests the launcher path into MainActivity. With a splash ad slot configured but no ad arriving,
 * the launcher finishes and MainActivity opens with three pager pages and HomeFragment first. With
 * showStartPage set, the first run stops on a terms page until its start button is tapped. The tap
 * writes launch_first_done and screen_height and starts MainActivity with the launch extras, which
 * then opens the deep-linked feature. Later launches skip the terms page because launch_first_done
 * is already stored.
 */
package com.dralafen.files.clean.guard.main;

import static com.dralafen.files.clean.guard.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.main.HomeFragment;
import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.activity.module.speed.SpeedActivity;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.dralafen.files.clean.guard.model.RemoteAdConfig;
import com.dralafen.files.clean.guard.model.RemoteConfig;
import com.dralafen.files.clean.guard.model.ad.AdSpace;
import com.tencent.mmkv.MMKV;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job 1: the launcher icon, the splash with no ad, the first-run terms page, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainStartTest {

    @Before
    public void setUp() throws Exception {
        // The splash slot gets one unit with a 3000 ms timeout; the tests check the path taken
        // when no ad comes.
        AdSpace splash = new AdSpace();
        splash.adFloor = Collections.singletonList(new RemoteAdUnit(RemoteAdUnit.AD_TYPE_TX_SPLASH, "splash"));
        splash.adFloorTimeout = 3000;
        RemoteAdConfig.getInstance().adSplash = splash;
    }

    @Test
    public void launcherIconOpensMainWhenNoSplashAdComes() throws Exception {
        Activity launcher = launch(null);
        MainActivity main = followToMain(launcher).get();

        assertTrue(launcher.isFinishing());
        assertTrue(MMKV.defaultMMKV().decodeBool("launch_first_done", false));
        assertEquals(3, main.mViewPager.getAdapter().getCount());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
    }

    @Test
    public void firstRunTermsPageStartsMainWithTheLaunchExtras() throws Exception {
        // showStartPage is set to 2 before launching, and the launcher then holds on the terms
        // page.
        RemoteConfig.getInstance().showStartPage = 2;
        Intent extras = new Intent().putExtra("pending_intent_type", 4).putExtra("pending_intent_from", 2);
        Activity launcher = launch(extras);
        // After the full splashTimeout has passed, the null start below shows that the terms page,
        // not the timer, holds the launcher.
        idle(RemoteConfig.getInstance().splashTimeout);

        ShadowActivity shadow = shadowOf(launcher);
        assertNull(shadow.getNextStartedActivity());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.launcher_term_view).getVisibility());
        assertFalse(MMKV.defaultMMKV().decodeBool("launch_first_done", false));

        tap(launcher.findViewById(R.id.launcher_term_start));
        assertTrue(MMKV.defaultMMKV().decodeBool("launch_first_done", false));
        // The stored height must equal root_view's height when the button is tapped; the -1
        // default tells an unset value apart from a 0.
        assertEquals(launcher.findViewById(R.id.root_view).getHeight(), MMKV.defaultMMKV().decodeInt("screen_height", -1));
        Intent next = shadow.getNextStartedActivity();
        // pending_intent_from passes through unchanged; pending_intent_type 4 then opens
        // SpeedActivity with request code 2 from MainActivity.
        assertEquals(2, next.getIntExtra("pending_intent_from", 0));

        // the deep link it carried opens speed up from the main screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SpeedActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(2, started.requestCode);

        // the next start skips the terms page
        Activity again = launch(null);
        followToMain(again);
    }
}
