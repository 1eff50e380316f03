package com.dralafen.files.clean.guard.me;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.activity.popup.PopupActivity;
import com.dralafen.files.clean.guard.ad.cache.AdLoadTask;
import com.dralafen.files.clean.guard.ad.homefloat.InterstitialAdManager;
import com.dralafen.files.clean.guard.cache.CleanTimeTracker;
import com.dralafen.files.clean.guard.cache.PopupAdScheduler;
import com.dralafen.files.clean.guard.common.ad.model.TimedCache;
import com.dralafen.files.clean.guard.cache.PopupScheduler;
import com.dralafen.files.clean.guard.model.RemoteConfig;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PopupTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noPopupYetInThisProcess() throws Exception {
        Field last = PopupScheduler.class.getDeclaredField("lastPopupTime");
        last.setAccessible(true);
        last.setLong(PopupScheduler.getInstance(), 0L);
        MeTestSupport.giveMemory();
        ShadowChoreographer.setPaused(true); // the popup's button blinks and shakes for ever
    }

    @Test
    public void installAndRemovalShowPopupsWhoseButtonOpensTheFeature() {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.nonLocalizedLabel = "Game";
        Shadows.shadowOf(app.getPackageManager()).installPackage(game);

        PopupActivity installed = popupAfter(Intent.ACTION_PACKAGE_ADDED, 5);
        assertEquals("Game", ((TextView) installed.findViewById(R.id.popup_content_title)).getText().toString());
        assertEquals(6, positiveTarget(installed));

        PopupActivity removed = popupAfter(Intent.ACTION_PACKAGE_REMOVED, 6);
        assertEquals(1, positiveTarget(removed));

        Intent update = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game"));
        update.putExtra(Intent.EXTRA_REPLACING, true);
        app.sendBroadcast(update);
        MeTestSupport.idle(1);
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void lowPowerPopupOnlyWhenLowUnpluggedAndNotLately() {
        RemoteConfig config = RemoteConfig.getInstance();
        MeTestSupport.battery(20, BatteryManager.BATTERY_STATUS_DISCHARGING);
        Intent popup = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(7, popup.getIntExtra("extra_type", 0));
        assertEquals(5, positiveTarget(Robolectric.buildActivity(PopupActivity.class, popup).setup().get()));

        MeTestSupport.battery(19, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertNull("within showPopupDialogDuration", Shadows.shadowOf(app).getNextStartedActivity());
        long duration = config.showPopupDialogDuration;
        config.showPopupDialogDuration = 0;
        try {
            MeTestSupport.battery(19, BatteryManager.BATTERY_STATUS_CHARGING);
            MeTestSupport.battery(51, BatteryManager.BATTERY_STATUS_DISCHARGING);
            CleanTimeTracker.getInstance().recordCleanTime(2);
            MeTestSupport.battery(18, BatteryManager.BATTERY_STATUS_DISCHARGING);
            assertNull(Shadows.shadowOf(app).getNextStartedActivity());
            MMKV.defaultMMKV().encode("clean_time_battery", 0L);
            config.isRetinaScreen = true;
            MeTestSupport.battery(17, BatteryManager.BATTERY_STATUS_DISCHARGING);
            assertNull("review mode", Shadows.shadowOf(app).getNextStartedActivity());
            config.isRetinaScreen = false;
            MeTestSupport.battery(16, BatteryManager.BATTERY_STATUS_DISCHARGING);
            assertEquals(7, Shadows.shadowOf(app).getNextStartedActivity().getIntExtra("extra_type", 0));
        } finally {
            config.showPopupDialogDuration = duration;
            config.isRetinaScreen = false;
        }
    }

    @Test
    public void featureClickInterstitialOnlyWhenLoadedOutsideReviewAndNotLately() throws Exception {
        PopupAdScheduler scheduler = PopupAdScheduler.getInstance();
        Field last = PopupAdScheduler.class.getDeclaredField("lastPopupAdTime");
        last.setAccessible(true);
        last.setLong(scheduler, 0L);
        RemoteConfig config = RemoteConfig.getInstance();
        TimedCache<String, AdLoadTask> loaded = InterstitialAdManager.getInterstitialInstance().placement.loader.singleLoader.cachedTasks;
        try {
            config.isRetinaScreen = true;
            scheduler.onMainFuncClick();
            assertTrue(MeTestSupport.events("space_fr_interstitial").isEmpty());
            config.isRetinaScreen = false;
            scheduler.onMainFuncClick();
            scheduler.onMainFuncClick();
            assertEquals(2, MeTestSupport.events("space_fr_interstitial").size());
            assertEquals("0", MeTestSupport.lastEvent("space_fr_interstitial").params.get("result"));
            loaded.put("test", new AdLoadTask());
            scheduler.onMainFuncClick();
            scheduler.onMainFuncClick();
            assertEquals("within showPopupAdDuration", 3, MeTestSupport.events("space_fr_interstitial").size());
            assertEquals("1", MeTestSupport.lastEvent("space_fr_interstitial").params.get("result"));
        } finally {
            config.isRetinaScreen = false;
            loaded.entries.clear();
            last.setLong(scheduler, 0L);
        }
    }

    private PopupActivity popupAfter(String action, int type) {
        app.sendBroadcast(new Intent(action, Uri.parse("package:com.example.game")));
        MeTestSupport.idle(1);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(PopupActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("extra_type", 0));
        assertEquals("com.example.game", intent.getStringExtra("package_name"));
        return Robolectric.buildActivity(PopupActivity.class, intent).setup().get();
    }

    /** Taps the popup's button: the pending_intent_type MainActivity is opened with. */
    private static int positiveTarget(PopupActivity popup) {
        popup.findViewById(R.id.popup_content_positive).performClick();
        Intent main = Shadows.shadowOf(popup).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(4, main.getIntExtra("pending_intent_from", 0));
        assertTrue(popup.isFinishing());
        return main.getIntExtra("pending_intent_type", 0);
    }
}
