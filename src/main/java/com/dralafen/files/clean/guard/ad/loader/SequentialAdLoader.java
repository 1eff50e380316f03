/*
 * Tries a list of ad units one after another until one loads. AdManagerRouter turns each unit into
 * a concrete AdLoader, and a failure moves on to the next index. Only a success is passed up,
 * through listener.onAdLoaded. Running out of units reports onAdFailed with code 1000000001 and
 * state 3, while state is 1 during a run and 2 on success. Each outcome is also sent to
 * EventTracker with its elapsed time, and failures that carry a message get extra error and
 * network-type events. Once state is 4, no further unit is tried and no success is passed on.
 */
package com.dralafen.files.clean.guard.ad.loader;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dralafen.files.clean.guard.ad.AdManagerRouter;
import com.dralafen.files.clean.guard.common.ad.AdListener;
import com.dralafen.files.clean.guard.common.ad.AdLoader;
import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.dralafen.files.clean.guard.analytics.AdUnitNames;
import com.dralafen.files.clean.guard.util.DeviceStateChecker;
import com.dralafen.files.clean.guard.util.EventTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SequentialAdLoader extends AdLoader implements AdListener {
    private Context context;
    private List<? extends RemoteAdUnit> units;
    private Handler handler;
    /**
     * Position of the unit currently being tried.
     */
    private int index = 0;
    private AdLoader currentLoader;
    /**
     * Start time of the current unit's request, used to compute the durations sent in events.
     */
    private long startTime = 0;

    public SequentialAdLoader(Context context, List<? extends RemoteAdUnit> units, AdLayoutConfig config) {
        super(config);
        this.context = context;
        this.units = units;
        // Main-thread handler used to post each next attempt.
        handler = new Handler(Looper.getMainLooper());
    }

    private void releaseLoader() {
        if (currentLoader != null) {
            currentLoader.reset();
            currentLoader = null;
        }
    }

    @Override
    public final void load() {
        // A null or empty list fails at once with the all-units-failed code, and no loader is
        // created.
        if (units == null || units.isEmpty()) {
            state = 3;
            if (listener != null) {
                listener.onAdFailed(null, 1000000001, null);
            }
        } else {
            state = 1;
            index = 0;
            RemoteAdUnit model = units.get(index);
            loadUnit(model);
        }
    }

    private void loadUnit(final RemoteAdUnit model) {
        // Any loader left from an earlier unit is reset and dropped before the next one is chosen.
        releaseLoader();
        // A null unit, or a network type of 0, skips the unit without making a request. With
        // network type 0, every remaining unit is skipped the same way, which ends in onAdFailed.
        if (model == null || DeviceStateChecker.getNetworkType(context) == 0) {
            loadNext();
            return;
        }
        new StringBuilder("loadAd: model.type = ").append(model.type).append(", adId = ").append(model.adId);
        AdLoader loader = AdManagerRouter.getInstance().getAdLoader(context, model, config);
        // When the router returns no loader for this unit, the next unit is tried.
        if (loader != null) {
            startTime = System.currentTimeMillis();
            // The listener is set before load(), so the concrete loader's results come back to
            // this class.
            loader.setListener(this);
            this.currentLoader = loader;
            currentLoader.load();
        } else {
            loadNext();
        }
    }

    private void loadNext() {
        if (state == 4) {
            return;
        }
        index++;
        // Example: with three units, a failure of the third raises index to 3, which is not below
        // a size of 3, so state becomes 3 and the failure is reported upward.
        if (index < units.size()) {
            RemoteAdUnit model = units.get(index);
            loadUnit(model);
        } else {
            state = 3;
            if (listener != null) {
                listener.onAdFailed(null, 1000000001, null);
            }
        }
    }

    @Override
    public final void onAdFailed(String codeId, int code, String message) {
        new StringBuilder("onLoadFailed, code = ").append(code).append(", msg = ").append(message);
        AdUnitNames adUnitNames = AdUnitNames.getInstance();
        long elapsed = System.currentTimeMillis() - startTime;
        if (!TextUtils.isEmpty(codeId)) {
            // The event name comes from AdUnitNames by codeId. When no name is found, or the name
            // is empty, it falls back to "fr_" plus codeId.
            String eventName = adUnitNames.names.get(codeId);
            if (TextUtils.isEmpty(eventName)) {
                eventName = "fr_" + codeId;
            }
            Map<String, String> map = new HashMap<>();
            map.put("result", "0");
            // Example: 7450 ms elapsed gives 7 seconds and "7", while 25000 ms gives 25 seconds,
            // which becomes "20".
            long seconds = elapsed / 1000L;
            // duration in whole seconds, capped at 20
            String duration;
            if (seconds < 20L) {
                duration = String.valueOf(seconds);
            } else {
                duration = "20";
            }
            map.put("failed_d", duration);
            map.put("failed_v", String.valueOf(Build.VERSION.SDK_INT));
            map.put("all_d", duration);
            map.put("e_code", String.valueOf(code));
            EventTracker.track(adUnitNames.app, eventName, map);
        }
        AdUnitNames errorNames = AdUnitNames.getInstance();
        // The extra error events need both a codeId and a message, and a code outside 1000000000
        // to 1000000003. Note that 1000000001 is also the code this class uses when all units have
        // failed.
        if (!TextUtils.isEmpty(codeId) && !TextUtils.isEmpty(message) && code != 1000000000 && code != 1000000001
                && code != 1000000002 && code != 1000000003) {
            Map<String, String> errorMap = new HashMap<>();
            errorMap.put("code", String.valueOf(code));
            errorMap.put("msg", code + "_" + message);
            errorMap.put("type", String.valueOf(DeviceStateChecker.getNetworkType(errorNames.app)));
            EventTracker.track(errorNames.app, "ad_error_" + codeId, errorMap);
            Map<String, String> networkMap = new HashMap<>();
            networkMap.put("type", String.valueOf(DeviceStateChecker.getNetworkType(errorNames.app)));
            EventTracker.track(errorNames.app, "network_type_ad_failed", networkMap);
        }
        // After state 4, no further unit is tried, but the analytics above have still been sent.
        if (state == 4) {
            return;
        }

        // 放在队列尾部
        handler.post(() -> loadNext());
    }

    @Override
    public final void onAdLoaded(AdPayload o) {
        AdUnitNames adUnitNames = AdUnitNames.getInstance();
        String tag = o.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        // Success events use the payload's tag as the unit key. They apply the same name fallback
        // and 20-second cap as failures, with a fixed e_code of 1000000000.
        if (!TextUtils.isEmpty(tag)) {
            String eventName = adUnitNames.names.get(tag);
            if (TextUtils.isEmpty(eventName)) {
                eventName = "fr_" + tag;
            }
            Map<String, String> map = new HashMap<>();
            map.put("result", "1");
            long seconds = elapsed / 1000L;
            // duration in whole seconds, capped at 20
            String duration;
            if (seconds < 20L) {
                duration = String.valueOf(seconds);
            } else {
                duration = "20";
            }
            map.put("success_d", duration);
            map.put("success_v", String.valueOf(Build.VERSION.SDK_INT));
            map.put("all_d", duration);
            map.put("e_code", "1000000000");
            EventTracker.track(adUnitNames.app, eventName, map);
        }

        // A success that arrives after state 4 is tracked but neither stored nor forwarded.
        if (state == 4) {
            return;
        }
        state = 2;
        // data keeps the loaded payload on the base AdLoader.
        data = o;
        if (listener != null) {
            listener.onAdLoaded(o);
        }
    }

    @Override
    public final void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public final void onAdShown() {
        if (listener != null) {
            listener.onAdShown();
        }
    }

    @Override
    public final void reset() {
        // The base reset runs first, then the active unit's loader is reset and dropped.
        super.reset();
        releaseLoader();
    }

    @Override
    public final void onAdDismissed() {
        if (listener != null) {
            listener.onAdDismissed();
        }
    }

}
