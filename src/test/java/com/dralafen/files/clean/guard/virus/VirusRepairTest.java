/*
 * Covers CleanVirusActivity under Robolectric in two runs. The first puts text on the clipboard
 * and opens the screen from the home item. It expects two risks with repair enabled, then taps
 * repair and expects the virus_protect flag saved in default MMKV, the repair-finished title and
 * the result view. The second presets that flag and builds the activity directly with an empty
 * clipboard and a paused Choreographer. It expects the scan to end with repair disabled and the
 * risk list hidden. title flattens every text under the success view.
 */
package com.dralafen.files.clean.guard.virus;

import static com.dralafen.files.clean.guard.AppTestSupport.*;
import static org.junit.Assert.*;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.virus.CleanVirusActivity;
import com.dralafen.files.clean.guard.util.VirusDatabase;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class VirusRepairTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void homeItemFindsClipboardAndProtectionRisksAndRepairStoresProtection() throws Exception {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("x", "card 1234"));
        CleanVirusActivity act = open(startMain().get(), R.id.main_item_virus, CleanVirusActivity.class).get();
        idle(6000);
        View repair = act.findViewById(R.id.repair_now);
        assertTrue(repair.isEnabled());
        // The counter reads 2, one for each of the two risk items asserted visible below.
        assertEquals("2", text(act, R.id.number_scan_progress));
        assertEquals(View.VISIBLE, act.findViewById(R.id.virus_item_privacy).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.virus_item_protect).getVisibility());

        repair.performClick();
        idle(10000);
        // The default false means this assert fails if repair never wrote the key.
        assertTrue(MMKV.defaultMMKV().decodeBool("virus_protect", false));
        assertEquals("", VirusDatabase.getVersion(app));
        assertEquals(app.getString(R.string.repair_finish), title(act));
        assertEquals(View.VISIBLE, act.findViewById(R.id.result_view).getVisibility());
    }

    @Test
    public void withProtectionOnAndEmptyClipboardScanEndsWithoutRepair() {
        MMKV.defaultMMKV().encode("virus_protect", true);
        ShadowChoreographer.setPaused(true);
        CleanVirusActivity act = Robolectric.buildActivity(CleanVirusActivity.class).setup().get();
        idle(10000);
        assertFalse(act.findViewById(R.id.repair_now).isEnabled());
        // Exactly INVISIBLE is required; GONE would fail this assert.
        assertEquals(View.INVISIBLE, act.findViewById(R.id.virus_content_view).getVisibility());
        assertEquals(app.getString(R.string.virus_scan_done), title(act));
        assertEquals(View.VISIBLE, act.findViewById(R.id.result_view).getVisibility());
    }

    /** The texts shown in the success view (its title). */
    private static String title(CleanVirusActivity act) {
        return texts(act.findViewById(R.id.clean_success_view));
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        // Child texts are joined in order with no separator, and hidden children count too. A view
        // that is neither a TextView nor a ViewGroup adds nothing.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    private static String text(CleanVirusActivity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }
}
