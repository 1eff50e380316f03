/*
 * Drives the video clean flow end to end under Robolectric. Tapping the home item makes
 * MainActivity request permissions, and the test grants and reports every one. It then checks that
 * CleanVideoActivity was started and that the shared CacheScanController scan lists both planted
 * videos. It builds that activity from the captured intent and selects only one row through
 * reflection on its private cleanModels list. It expects that file deleted, the other kept, a
 * rescan listing just the kept file, and the result view shown.
 */
package com.dralafen.files.clean.guard.video;

import static com.dralafen.files.clean.guard.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoCleanTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void homeItemAfterStorageGrantDeletesTheSelectedScannedVideosAndRescans() throws Exception {
        File gone = file("DCIM/Camera/gone.mp4", 2L << 20);
        File kept = file("Movies/kept.mp4", 2L << 20);

        MainActivity main = startMain().get();
        tap(main.findViewById(R.id.main_item_video));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Granting on the shadow application changes what later permission checks return; the
        // callback below only reports the outcome to the activity.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The shadow only records the request, so the result is delivered by hand, with the
        // recorded request code and one PERMISSION_GRANTED per requested name.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CleanVideoActivity.class.getName(), started.getComponent().getClassName());
        JunkScanResult first = await(null);
        assertEquals(2, first.videoFiles.size());

        CleanVideoActivity act = Robolectric.buildActivity(CleanVideoActivity.class, started).setup().get();
        // the screen has no list: the user's choice is the rows' selected flag
        for (CleanModel model : field(act, "cleanModels")) model.selected = model.data.equals(gone);
        idle(3500);
        assertFalse(gone.exists());
        assertTrue(kept.exists());
        // await(first) waits for a result object other than the first one, which is the rescan
        // after deletion; the list must hold kept and nothing else.
        assertEquals(Collections.singletonList(kept), await(first).videoFiles);
        idle(15000);
        assertEquals(View.VISIBLE, act.findViewById(R.id.result_view).getVisibility());
    }

    /** Waits for a junk scan result other than previous. */
    private static JunkScanResult await(JunkScanResult previous) {
        // Compares references, so a rescan with equal contents still counts as new, and null as
        // previous waits for any first result.
        waitFor(() -> CacheScanController.getInstance().result != previous);
        return CacheScanController.getInstance().result;
    }

    @SuppressWarnings("unchecked")
    private static List<CleanModel> field(CleanVideoActivity act, String name) throws Exception {
        Field f = CleanVideoActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        // The element type is erased, so a list of another type fails only when one of its
        // elements is read as CleanModel.
        return (List<CleanModel>) f.get(act);
    }
}
