/*
 * Checks the ad layer through AdPlacement and AdManagerRouter while every SDK loader answers with
 * no ad. tracked reads EventTracker lines from ShadowLog to find which units reported a failed
 * load. The waterfall test builds an AdSpace by hand and loads it, and the router test maps unit
 * type codes to providers and loaders. The last test injects a loaded interstitial into the finish
 * slot and checks that the CPU cool screen shows the result only after the ad is dismissed.
 */
package com.dralafen.files.clean.guard.speed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.ad.PopTaskProxyActivity;
import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.activity.module.cool.CPUCoolActivity;
import com.dralafen.files.clean.guard.ad.AdManagerRouter;
import com.dralafen.files.clean.guard.ad.cache.AdLoadTask;
import com.dralafen.files.clean.guard.ad.homefloat.AdPlacement;
import com.dralafen.files.clean.guard.ad.oceanengine.TTAdManager;
import com.dralafen.files.clean.guard.ad.tencent.TXAdManager;
import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.dralafen.files.clean.guard.model.RemoteAdConfig;
import com.dralafen.files.clean.guard.model.ad.AdSpace;
import com.dralafen.files.clean.guard.model.ad.AdSpaceCache;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import static com.dralafen.files.clean.guard.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The ad layer as the feature screens meet it, with the SDK stand-ins answering "no ad". */
@RunWith(RobolectricTestRunner.class)
public class SpeedAdLayerTest {

    static boolean tracked(String event) {
        // Matches a log line whose message starts with the event name followed by a space and
        // contains "result=0", which marks a failed load.
        return ShadowLog.getLogsForTag("EventTracker").stream().anyMatch(l -> l.msg.startsWith(event + " ") && l.msg.contains("result=0"));
    }

    static AdSpaceCache cacheUnit(int type, String id) {
        AdSpaceCache unit = new AdSpaceCache();
        unit.type = type;
        unit.adId = id;
        // A weight of 1 gives each cache unit a nonzero weight in the waterfall.
        unit.weight = 1;
        return unit;
    }

    @Test
    public void placementWaterfallReportsFailureWhenEveryUnitAnswersNoAd() {
        // Paused frames keep open-ended animations from holding up idle.
        ShadowChoreographer.setPaused(true);
        AdSpace space = new AdSpace();
        space.adFloor = Arrays.asList(new RemoteAdUnit(103, "tt-floor"), new RemoteAdUnit(204, "tx-floor"));
        space.adCache = Arrays.asList(cacheUnit(401, "bxm-cache"), cacheUnit(101, "tt-cache"));
        // A 3000 ms timeout with only 500 ms idled means done can only come from every unit
        // failing, and not from the timeout.
        space.adFloorTimeout = 3000;
        // The placement reads its space from the RemoteAdConfig singleton, so it is set before
        // forType.
        RemoteAdConfig.getInstance().adFinish = space;
        AdPlacement placement = AdPlacement.forType(AdPlacement.AdPlacementType.FINISH);
        boolean[] done = {false};
        placement.loadAds(RuntimeEnvironment.getApplication(), () -> done[0] = true);
        idle(500);
        assertTrue(done[0]);
        assertFalse(placement.hasAd());
        assertNull(placement.pickAd());
        // every unit went through its SDK loader and failed; the BXM unit has no provider
        assertTrue(tracked("fr_tt-floor"));
        assertTrue(tracked("fr_tx-floor"));
        assertTrue(tracked("fr_tt-cache"));
        // The unit with type 401 has no manager, so it never reaches a loader and logs no failure.
        assertFalse(tracked("fr_bxm-cache"));
    }

    @Test
    public void routerPicksTheProviderByUnitTypeAndSkipsAMissingOne() {
        AdManagerRouter router = AdManagerRouter.getInstance();
        Context context = RuntimeEnvironment.getApplication();
        AdLayoutConfig layout = new AdLayoutConfig();
        assertTrue(router.getAdManager(RemoteAdUnit.AD_MEDIA_TT) instanceof TTAdManager);
        assertTrue(router.getAdManager(RemoteAdUnit.AD_MEDIA_TX) instanceof TXAdManager);
        // Type BXM has no provider, so the router returns null here and also gives no loader for
        // type 401.
        assertNull(router.getAdManager(RemoteAdUnit.AD_MEDIA_BXM));
        // Type 103 maps to the full screen video loader and type 204 to the interstitial loader,
        // matched by class name.
        assertEquals("FullScreenVideoAdLoader", router.getAdLoader(context, new RemoteAdUnit(103, "a"), layout).getClass().getSimpleName());
        assertEquals("InterstitialLoader", router.getAdLoader(context, new RemoteAdUnit(204, "b"), layout).getClass().getSimpleName());
        assertNull(router.getAdLoader(context, new RemoteAdUnit(401, "c"), layout));
    }

    @Test
    public void finishSlotClosingRunsTheScreensPendingResult() throws Exception {
        MainActivity main = startMain().get();
        // an interstitial the SDK had loaded for the finish slot
        AdPayload payload = new AdPayload();
        payload.code = RemoteAdUnit.AD_TYPE_TT_VIDEO_FULLSCREEN;
        payload.tag = "tt-finish";
        AdLoadTask task = new AdLoadTask();
        // Marking the task as loaded with a payload and handing it to the slot's group loader
        // leaves an ad ready for the finish interstitial.
        task.onAdLoaded(payload);
        AdPlacement.forType(AdPlacement.AdPlacementType.INTERSTITIAL_FINISH).loader.groupLoader.onLoaded(task);
        // A clean time of now puts CPU cool inside its cool-down window, so the screen goes
        // straight to its result step, where the ad is shown.
        MMKV.defaultMMKV().encode("clean_time_cpu_cool", System.currentTimeMillis());
        Activity cool = open(main, R.id.main_item_cool, CPUCoolActivity.class).get();
        idle(2000);
        Intent ad = shadowOf(cool).getNextStartedActivity();
        assertEquals(PopTaskProxyActivity.class.getName(), ad.getComponent().getClassName());
        // extra_type 1 is the value the finish slot passes to the ad proxy screen.
        assertEquals(1, ad.getIntExtra("extra_type", 0));
        assertEquals(View.INVISIBLE, cool.findViewById(R.id.result_view).getVisibility());
        // Dismissing the ad runs the screen's pending result, which makes the result view visible.
        task.onAdDismissed();
        idle(500);
        assertEquals(View.VISIBLE, cool.findViewById(R.id.result_view).getVisibility());
    }
}
