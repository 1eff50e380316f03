/*
 * Checks analytics wiring. After MainActivity starts and 300 ms pass, the helper reports the SDK
 * initialised and a life_main event is recorded. Then a SettingActivity that is set up and paused
 * must log one page start and one page end under the SDK's log tag, in that order.
 */
package com.dralafen.files.clean.guard.me;

import static com.dralafen.files.clean.guard.AppTestSupport.*;
import static org.junit.Assert.*;

import com.dralafen.files.clean.guard.activity.setting.SettingActivity;
import com.dralafen.files.clean.guard.cache.AnalyticsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void eventsAndPageTimingReachTheAnalyticsSdk() throws Exception {
        grantStartPermissions();
        startMain();
        idle(300);
        assertTrue(AnalyticsHelper.getInstance().sdkInitialized);
        assertNotNull(lastEvent("life_main"));

        // Clearing the log first makes the page list below hold only SettingActivity's lines.
        ShadowLog.clear();
        Robolectric.buildActivity(SettingActivity.class).setup().pause();
        List<String> pages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TCAgent")) {
            // Keeps the first two space-separated words, so "onPageStart SettingActivity" plus any
            // trailing text becomes "onPageStart SettingActivity"; a one-word message would throw
            // ArrayIndexOutOfBoundsException.
            if (item.msg.startsWith("onPage")) pages.add(item.msg.split(" ")[0] + " " + item.msg.split(" ")[1]);
        }
        assertEquals("[onPageStart SettingActivity, onPageEnd SettingActivity]", pages.toString());
    }
}
