package com.dralafen.files.clean.guard.me;

import static org.junit.Assert.*;

import android.Manifest;

import com.dralafen.files.clean.guard.activity.setting.SettingActivity;
import com.dralafen.files.clean.guard.cache.AnalyticsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void eventsAndPageTimingReachTheAnalyticsSdk() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        MeTestSupport.startMain();
        assertTrue(AnalyticsHelper.getInstance().sdkInitialized);
        assertNotNull(MeTestSupport.lastEvent("life_main"));

        ShadowLog.clear();
        Robolectric.buildActivity(SettingActivity.class).setup().pause();
        List<String> pages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TCAgent")) {
            if (item.msg.startsWith("onPage")) pages.add(item.msg.split(" ")[0] + " " + item.msg.split(" ")[1]);
        }
        assertEquals("[onPageStart SettingActivity, onPageEnd SettingActivity]", pages.toString());
    }
}
