/*
 * Checks the result page that CleanResultView builds for a screen type: the adapter starts with a
 * head item and continues with content cards whose ids depend on the type and on which permissions
 * the app still lacks. Each call to cards builds a fresh host activity and view, so permission
 * state changed between calls through Robolectric shadows (notification listener setting, overlay
 * permission, usage-access app op) is read by the next build. The second test clicks single cards
 * and reads the intent each starts, including the storage request the video card makes before it
 * can open.
 */
package com.dralafen.files.clean.guard.junk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.notification.CleanNotificationActivity;
import com.dralafen.files.clean.guard.activity.module.video.CleanVideoActivity;
import com.dralafen.files.clean.guard.activity.module.wechat.CleanWechatActivity;
import com.dralafen.files.clean.guard.activity.permission.PermissionActivity;
import com.dralafen.files.clean.guard.adapter.ResultAdapter;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The result page every feature screen ends on: head, then recommendation cards by permission state. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class JunkResultPageTest {
    /**
     * Replaced on every cards call; click, adapter and usageAccess always work on the latest host.
     */
    private Activity host;
    /**
     * Kept so the second test can call openPendingActivity on the same view whose card asked for
     * permission.
     */
    private CleanResultView view;

    /**
     * Builds a new host, sets the screen type, idles the main looper so posted work has filled the
     * adapter, then returns the content card ids in list order after checking that the head item
     * comes first.
     */
    private List<Integer> cards(int type) {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        view = new CleanResultView(host);
        host.setContentView(view);
        view.setType(type);
        shadowOf(Looper.getMainLooper()).idle();
        List<Object> items = adapter().items;
        assertTrue(items.get(0) instanceof ResultAdapter.HeadItem);
        List<Integer> ids = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof ResultAdapter.ContentItem) {
                ids.add(((ResultAdapter.ContentItem) item).id);
            }
        }
        return ids;
    }

    private ResultAdapter adapter() {
        return (ResultAdapter) ((RecyclerView) host.findViewById(R.id.recycler_view)).getAdapter();
    }

    /**
     * Uses type 2, which with no permissions granted lists all four cards 0 to 3, so any id can be
     * found; returns null from getNextStartedActivity if nothing was started.
     */
    private Intent click(int card) {
        cards(2);
        RecyclerView list = host.findViewById(R.id.recycler_view);
        for (int i = 0; i < adapter().items.size(); i++) {
            Object item = adapter().items.get(i);
            if (item instanceof ResultAdapter.ContentItem && ((ResultAdapter.ContentItem) item).id == card) {
                // The row is scrolled into view and the looper idled so a view holder is bound;
                // findViewHolderForAdapterPosition returns null for positions that are not laid
                // out.
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_result_action).performClick();
            }
        }
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Sets the usage-stats app op for this process's uid and package on the current host's
     * AppOpsManager shadow.
     */
    private void usageAccess(int mode) {
        shadowOf((AppOpsManager) host.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), host.getPackageName(), mode);
    }

    @Test
    public void cardsFollowTheScreenTypeAndThePermissionsStillMissing() {
        // Type 2 shows every card; types 4 and 5 each drop one card, and type 6 drops card 0, so
        // card choice depends on the type as well as on permissions.
        assertEquals(Arrays.asList(0, 1, 2, 3), cards(2));
        assertEquals(Arrays.asList(0, 1, 3), cards(4));
        assertEquals(Arrays.asList(0, 1, 2), cards(5));
        assertEquals(Arrays.asList(1, 2, 3), cards(6));

        // Listing a listener component of this package in the enabled_notification_listeners
        // setting counts as notification access, which removes card 0.
        Settings.Secure.putString(host.getContentResolver(), "enabled_notification_listeners", host.getPackageName() + "/.Listener");
        assertEquals(Arrays.asList(1, 2, 3), cards(2));
        // With overlays allowed as well, card 1 disappears too, leaving only 2 and 3.
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(Arrays.asList(2, 3), cards(2));

        ComponentName usageScreen = new ComponentName("com.android.settings", "com.android.settings.UsageAccess");
        IntentFilter filter = new IntentFilter(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(usageScreen);
        // Registers an activity that answers the usage-access settings action with the default
        // category, so that intent now resolves.
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(usageScreen, filter);
        usageAccess(AppOpsManager.MODE_DEFAULT);
        // Once the usage-access screen can be opened and the app op is left at MODE_DEFAULT, card
        // 1 returns even though overlays are allowed; MODE_ALLOWED removes it again.
        assertEquals(Arrays.asList(1, 2, 3), cards(2));
        usageAccess(AppOpsManager.MODE_ALLOWED);
        assertEquals(Arrays.asList(2, 3), cards(2));
    }

    @Test
    public void aCardOpensItsScreenAndClosesTheHost() {
        // Card 0 opens the notification screen, finishes the host and stores the
        // first_notification_permission flag in MMKV as true.
        assertEquals(CleanNotificationActivity.class.getName(), click(0).getComponent().getClassName());
        assertTrue(host.isFinishing());
        assertTrue(MMKV.defaultMMKV().decodeBool("first_notification_permission", false));
        assertEquals(PermissionActivity.class.getName(), click(1).getComponent().getClassName());
        assertTrue(host.isFinishing());

        // without storage access the video card asks for it and opens once the host hands on the grant
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", click(3).getAction());
        // Unlike the other cards, the video card does not finish the host while it waits for the
        // storage grant.
        assertFalse(host.isFinishing());
        assertTrue(Arrays.asList(shadowOf(host).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // After the grant, openPendingActivity starts the launch that the card put off, and only
        // then is the host finished.
        view.openPendingActivity();
        assertEquals(CleanVideoActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.isFinishing());

        assertEquals(CleanWechatActivity.class.getName(), click(2).getComponent().getClassName());
    }
}
