/*
 * Tests the first-run chain in MainActivity: a permission dialog, then a clean guide overlay, then
 * a speed guide, then the home float ad, with MMKV flags recording each step as done. The first
 * test walks the whole chain in one start. It taps through each step and checks the flag that step
 * writes and the feature activity it starts. The second test presets the flags one at a time and
 * restarts MainActivity after each, checking that every flagged step is skipped. Within a test the
 * flags persist across startMain() calls through default MMKV, so the order of encode calls and
 * restarts matters.
 */
package com.dralafen.files.clean.guard.main;

import static com.dralafen.files.clean.guard.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.activity.main.view.CleanGuideView;
import com.dralafen.files.clean.guard.activity.main.view.SpeedGuideView;
import com.dralafen.files.clean.guard.activity.module.cache.CleanCacheActivity;
import com.dralafen.files.clean.guard.activity.module.speed.SpeedActivity;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.dralafen.files.clean.guard.dialog.PermissionDialog;
import com.dralafen.files.clean.guard.model.RemoteAdConfig;
import com.tencent.mmkv.MMKV;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job 4: permission dialog, clean guide, speed guide, home float ad; each shown once by its flag. */
@RunWith(RobolectricTestRunner.class)
public class MainFirstRunTest {

    @Before
    public void setUp() throws Exception {
        // Gives the home float ad slot exactly one unit, so the float-ad container checks below
        // run against a configured slot.
        RemoteAdConfig.getInstance().adHomeFloat = Collections.singletonList(new RemoteAdUnit(RemoteAdUnit.AD_TYPE_TT_FEED_EXPRESS, "float"));
    }

    /**
     * Yields a guide only when it is the root view's last child, so it finds a guide on top; no
     * guide, or a guide covered by a later child, gives null.
     */
    private static View guide(MainActivity main) {
        ViewGroup root = main.mRootView;
        View last = root.getChildAt(root.getChildCount() - 1);
        return last instanceof CleanGuideView || last instanceof SpeedGuideView ? last : null;
    }

    /**
     * Pops one entry from the started-for-result queue, so each call consumes that tap's launch;
     * with nothing queued it returns null and the chained .intent throws.
     */
    private static String startedFeature(MainActivity main) {
        return shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName();
    }

    @Test
    public void firstStartRunsDialogThenGuidesThenFloatAd() throws Exception {
        MainActivity main = startMain().get();
        // No dialog right after start; it only shows after idle(300), so the dialog is posted with
        // a delay and not shown in onCreate.
        assertNull(ShadowDialog.getLatestDialog());
        idle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionDialog && dialog.isShowing());

        tap(dialog.findViewById(R.id.dialog_permission_confirm));
        assertFalse(dialog.isShowing());
        assertEquals(2, MMKV.defaultMMKV().decodeInt("permission_dialog_show_time", 0));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Permissions are granted before the result callback so the activity's own check agrees
        // with the four PERMISSION_GRANTED (0) codes passed in.
        grantStartPermissions();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0, 0, 0});

        View clean = guide(main);
        assertTrue(clean instanceof CleanGuideView);
        // The float container is already VISIBLE while the clean guide is up; after both guides it
        // is INVISIBLE, as checked at the end.
        assertEquals(View.VISIBLE, main.mFloatAdContainer.getVisibility());
        tap(clean.findViewById(R.id.clean_guide_action));
        assertTrue(MMKV.defaultMMKV().decodeBool("clean_guide", false));
        assertEquals(CleanCacheActivity.class.getName(), startedFeature(main));

        // The speed guide needs idle(500) after the clean launch; checking earlier would find no
        // guide on top.
        idle(500);
        View speed = guide(main);
        assertTrue(speed instanceof SpeedGuideView);
        tap(speed.findViewById(R.id.clean_guide_action));
        assertTrue(MMKV.defaultMMKV().decodeBool("speed_guide", false));
        assertEquals(SpeedActivity.class.getName(), startedFeature(main));
        // With both guide flags written, nothing is left on top of the root view.
        assertNull(guide(main));
        // the float ad loads (kept hidden until one comes; the stand-ins send none)
        assertEquals(View.INVISIBLE, main.mFloatAdContainer.getVisibility());
    }

    @Test
    public void eachStepIsSkippedOnceItsFlagIsSet() throws Exception {
        // two trips to the settings page stop the dialog; the clean guide comes at once
        MMKV.defaultMMKV().encode("permission_setting_flag", 2);
        // Starting with the dialog suppressed, the clean guide appears within the same 300 ms that
        // the dialog would have needed.
        MainActivity main = startMain().get();
        idle(300);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(guide(main) instanceof CleanGuideView);

        // Granting before the restart and setting clean_guide makes this start go straight to the
        // speed guide, so each restart isolates one skipped step.
        grantStartPermissions();
        MMKV.defaultMMKV().encode("clean_guide", true);
        main = startMain().get();
        idle(300);
        assertTrue(guide(main) instanceof SpeedGuideView);

        MMKV.defaultMMKV().encode("speed_guide", true);
        main = startMain().get();
        idle(300);
        // With every flag set nothing is shown: no guide, no dialog, and the float container stays
        // INVISIBLE.
        assertNull(guide(main));
        assertEquals(View.INVISIBLE, main.mFloatAdContainer.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
