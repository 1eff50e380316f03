/*
 * Checks the popups PopupActivity shows after system broadcasts (package added or removed, battery
 * changes, unlock and time ticks) and the interstitial chance on a main feature click. Broadcasts
 * go to the application and the main looper is idled; any started activity is then popped from the
 * application's queue. A popup that should appear is built from its intent so that its positive
 * button can be tapped. Gates such as showPopupDialogDuration, showJobPopupAdDuration,
 * isRetinaScreen and the MMKV time keys are changed between broadcasts to open or close each path.
 */
package com.dralafen.files.clean.guard.me;

import static com.dralafen.files.clean.guard.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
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

@RunWith(RobolectricTestRunner.class)
public class PopupTest {
    /**
     * Broadcasts are sent to this application and started activities are read from it, so every
     * popup lands in one queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true); // the popup's button blinks and shakes for ever
    }

    @Test
    public void installAndRemovalShowPopupsWhoseButtonOpensTheFeature() {
        // The package broadcasts below name the same package, and the install popup shows the
        // label given here as its title.
        install("com.example.game", "Game");

        PopupActivity installed = popupAfter(Intent.ACTION_PACKAGE_ADDED, 5);
        assertEquals("Game", ((TextView) installed.findViewById(R.id.popup_content_title)).getText().toString());
        assertEquals(6, positiveTarget(installed));

        PopupActivity removed = popupAfter(Intent.ACTION_PACKAGE_REMOVED, 6);
        assertEquals(1, positiveTarget(removed));
    }

    @Test
    public void lowPowerPopupOnlyWhenLowUnpluggedAndNotLately() {
        RemoteConfig config = RemoteConfig.getInstance();
        battery(20, BatteryManager.BATTERY_STATUS_DISCHARGING);
        // getNextStartedActivity removes the intent it returns, so each later null check sees only
        // what the broadcasts after it started.
        Intent popup = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(7, popup.getIntExtra("extra_type", 0));
        assertEquals(5, positiveTarget(Robolectric.buildActivity(PopupActivity.class, popup).setup().get()));

        // A second low reading right after the first is held back by showPopupDialogDuration,
        // which is then set to 0 so that the remaining checks test the other conditions.
        battery(19, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertNull("within showPopupDialogDuration", Shadows.shadowOf(app).getNextStartedActivity());
        config.showPopupDialogDuration = 0;
        battery(19, BatteryManager.BATTERY_STATUS_CHARGING);
        battery(51, BatteryManager.BATTERY_STATUS_DISCHARGING);
        CleanTimeTracker.getInstance().recordCleanTime(2);
        battery(18, BatteryManager.BATTERY_STATUS_DISCHARGING);
        // An empty queue here means that none of the three broadcasts since the duration was
        // cleared started anything: not at 19% while charging, not at 51%, and not at 18% right
        // after recordCleanTime.
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        // With clean_time_battery zeroed, the recent clean no longer blocks the popup, so only
        // isRetinaScreen decides whether the 17% reading shows one.
        MMKV.defaultMMKV().encode("clean_time_battery", 0L);
        config.isRetinaScreen = true;
        battery(17, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertNull("review mode", Shadows.shadowOf(app).getNextStartedActivity());
        config.isRetinaScreen = false;
        battery(16, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals(7, Shadows.shadowOf(app).getNextStartedActivity().getIntExtra("extra_type", 0));
    }

    @Test
    public void unlockAndTimeTickShowSpeedJunkOrCpuPopups() {
        RemoteConfig config = RemoteConfig.getInstance();
        // With the gap between popups at 0, it does not stop the later popups, so the null after
        // the second tick comes from showJobPopupAdDuration.
        config.showPopupDialogDuration = 0;
        config.showUnlockAdRate = 0;
        assertNull(popupAfter(Intent.ACTION_USER_PRESENT));
        config.showUnlockAdRate = 100;
        assertEquals(PopupActivity.class.getName(), popupAfter(Intent.ACTION_USER_PRESENT).getComponent().getClassName());

        int type = popupAfter(Intent.ACTION_TIME_TICK).getIntExtra("extra_type", 0);
        // The tick picks one of types 1 to 3 and the test does not control which, so only the
        // range is checked.
        assertTrue(type >= 1 && type <= 3);
        assertNull("within showJobPopupAdDuration", popupAfter(Intent.ACTION_TIME_TICK));
        // Moving job_popup_ad_time back by the whole duration makes the last tick count as past
        // it.
        MMKV.defaultMMKV().encode("job_popup_ad_time", System.currentTimeMillis() - config.showJobPopupAdDuration);
        assertNotNull(popupAfter(Intent.ACTION_TIME_TICK));
        // Three popups were started in this test (one on unlock and two on ticks), matching the
        // three space_fr_interstitial events counted.
        assertEquals(3, events("space_fr_interstitial").size());
    }

    /**
     * Returns the activity the broadcast started, or null; unlike the package overload below, the
     * intent carries no data.
     */
    private Intent popupAfter(String action) {
        app.sendBroadcast(new Intent(action));
        idle(100);
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void featureClickInterstitialOnlyWhenLoadedOutsideReviewAndNotLately() {
        PopupAdScheduler scheduler = PopupAdScheduler.getInstance();
        RemoteConfig config = RemoteConfig.getInstance();
        config.isRetinaScreen = true;
        // With isRetinaScreen true, a feature click logs nothing at all.
        scheduler.onMainFuncClick();
        assertTrue(events("space_fr_interstitial").isEmpty());
        config.isRetinaScreen = false;
        // Both clicks log result "0", so a click that finds no loaded ad does not hold back the
        // next one.
        scheduler.onMainFuncClick();
        scheduler.onMainFuncClick();
        assertEquals(2, events("space_fr_interstitial").size());
        assertEquals("0", lastEvent("space_fr_interstitial").params.get("result"));
        // A task in the single loader's cachedTasks makes the interstitial count as loaded; of the
        // two clicks after it only the first logs, with result "1", and the second falls within
        // showPopupAdDuration.
        InterstitialAdManager.getInterstitialInstance().placement.loader.singleLoader.cachedTasks.put("test", new AdLoadTask());
        scheduler.onMainFuncClick();
        scheduler.onMainFuncClick();
        assertEquals("within showPopupAdDuration", 3, events("space_fr_interstitial").size());
        assertEquals("1", lastEvent("space_fr_interstitial").params.get("result"));
    }

    /**
     * Sends a package broadcast for com.example.game, checks that a PopupActivity of the given
     * type was started for that package, and builds it so that its views can be used.
     */
    private PopupActivity popupAfter(String action, int type) {
        app.sendBroadcast(new Intent(action, Uri.parse("package:com.example.game")));
        idle(1000);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(PopupActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("extra_type", 0));
        assertEquals("com.example.game", intent.getStringExtra("package_name"));
        return Robolectric.buildActivity(PopupActivity.class, intent).setup().get();
    }

    /** Taps the popup's button: the pending_intent_type MainActivity is opened with. */
    private static int positiveTarget(PopupActivity popup) {
        // Every button is expected to open MainActivity with pending_intent_from 4 and to finish
        // the popup; only the type differs between popups.
        popup.findViewById(R.id.popup_content_positive).performClick();
        Intent main = Shadows.shadowOf(popup).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(4, main.getIntExtra("pending_intent_from", 0));
        assertTrue(popup.isFinishing());
        return main.getIntExtra("pending_intent_type", 0);
    }
}
