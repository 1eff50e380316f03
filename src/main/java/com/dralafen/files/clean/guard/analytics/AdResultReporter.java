package com.dralafen.files.clean.guard.analytics;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.util.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告位结果统一上报
 */
public final class AdResultReporter {

    /**
     * Maps a numeric space type to a fixed event name and sends result "1" on success, "0"
     * otherwise. Only types 1 to 14 produce an event.
     */
    public static void reportSpaceResult(int spaceType, boolean success) {
        Map<String, String> params = new HashMap<>();
        params.put("result", success ? "1" : "0");
        CleanApp app = CleanApp.getInstance();
        // Each case returns right after tracking, so exactly one event is sent per call.
        // Renumbering the cases changes which event a caller's number reaches.
        switch (spaceType) {
            case 1:
                EventTracker.track(app, "space_fr_splash", params);
                return;
            case 2:
                EventTracker.track(app, "space_fr_interstitial_finish", params);
                return;
            case 3:
                EventTracker.track(app, "space_fr_interstitial_finish_home", params);
                return;
            case 4:
                EventTracker.track(app, "space_fr_interstitial_exit", params);
                return;
            case 5:
                EventTracker.track(app, "space_fr_interstitial", params);
                return;
            case 6:
                EventTracker.track(app, "space_fr_finish", params);
                return;
            case 7:
                EventTracker.track(app, "space_fr_popup", params);
                return;
            case 8:
                EventTracker.track(app, "space_fr_lock", params);
                return;
            case 9:
                EventTracker.track(app, "space_fr_home", params);
                return;
            case 10:
                EventTracker.track(app, "space_fr_common_short", params);
                return;
            case 11:
                EventTracker.track(app, "space_fr_finish_popup", params);
                return;
            case 12:
                EventTracker.track(app, "space_fr_finish2", params);
                return;
            case 13:
                EventTracker.track(app, "space_fr_gift", params);
                return;
            case 14:
                EventTracker.track(app, "space_fr_home_item", params);
                return;
            // Any other type, including 0 and negatives, is dropped with no event and no error.
            default:
                return;
        }
    }
}
