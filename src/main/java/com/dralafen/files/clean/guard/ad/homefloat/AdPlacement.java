package com.dralafen.files.clean.guard.ad.homefloat;

import android.content.Context;
import android.util.DisplayMetrics;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.ad.cache.AdCacheController;
import com.dralafen.files.clean.guard.ad.cache.AdLoadTask;
import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;
import com.dralafen.files.clean.guard.common.callback.Callback;
import com.dralafen.files.clean.guard.model.RemoteAdConfig;
import com.dralafen.files.clean.guard.model.ad.AdSpace;

import java.util.EnumMap;
import java.util.Map;

/**
 * One ad placement: its remote AdSpace and the caches (floor group + weighted cache) that load it.
 */
public final class AdPlacement {
    private static final Map<AdPlacementType, AdPlacement> placements = new EnumMap<>(AdPlacementType.class);

    public final AdPlacementType type;
    public final Context context;
    public final AdCacheController loader;

    public static synchronized AdPlacement forType(AdPlacementType type) {
        AdPlacement placement = placements.get(type);
        if (placement == null) {
            placement = new AdPlacement(type);
            placements.put(type, placement);
        }
        return placement;
    }

    private AdPlacement(AdPlacementType type) {
        this.type = type;
        this.context = CleanApp.getInstance();
        this.loader = new AdCacheController(layoutConfig(context));
    }

    /**
     * Full screen width, and a 16:9 area plus 100dp below the 20dp margins, as NewsAdapter sizes
     * its ads.
     */
    private static AdLayoutConfig layoutConfig(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        AdLayoutConfig config = new AdLayoutConfig();
        config.widthDp = metrics.widthPixels / metrics.density;
        config.heightDp = (config.widthDp - 20.0F) * 9.0F / 16.0F + 100.0F;
        config.width = (int) (config.widthDp * metrics.density + 0.5F);
        config.height = (int) (config.heightDp * metrics.density + 0.5F);
        return config;
    }

    public AdSpace getAdSpace() {
        RemoteAdConfig config = RemoteAdConfig.getInstance();
        switch (type) {
            case SPLASH:
                return config.adSplash;
            case INTERSTITIAL_FINISH:
                return config.adInterstitialFinish;
            case INTERSTITIAL_EXIT:
                return config.adInterstitialExit;
            case INTERSTITIAL:
                return config.adInterstitial;
            case FINISH:
                return config.adFinish;
            case POPUP:
                return config.adPopup;
            case LOCK:
                return config.adLock;
            case APP_HOME:
                return config.adAppHome;
            case APP_COMMON_SHORT:
                return config.adAppCommonShort;
            case FINISH_POPUP:
                return config.adFinishPopup;
            case FINISH2:
                return config.adFinish2;
            case INTERSTITIAL_GIFT:
                return config.adInterstitialGift;
            case HOME_ITEM:
                return config.adAppHomeItem;
            default:
                return null;
        }
    }

    /**
     * Loads the floor units in parallel and the cache units in order. The callback runs once an ad
     * can be picked or once both loads have ended; after adFloorTimeout it runs if any ad is ready.
     */
    public void loadAds(Context context, Callback callback) {
        AdSpace space = getAdSpace();
        loader.cancelPending();
        loader.pendingCallback = null;
        if (space != null) {
            loader.groupLoader.load(context, space.adFloor, loader.groupListener);
            loader.singleLoader.load(context, space.getCacheAds(), loader.singleListener);
        }
        if (space == null || hasAd() || (!loader.groupLoader.loading && !loader.singleLoader.loading)) {
            if (callback != null) {
                callback.invoke();
            }
            return;
        }
        loader.pendingCallback = callback;
        loader.handler.sendEmptyMessageDelayed(1, space.adFloorTimeout);
    }

    public boolean hasAd() {
        return loader.isGroupReady() || loader.isSingleReady();
    }

    /**
     * Hands out each loaded task once: the first floor unit's, then the other floor units', then
     * the cache's.
     */
    public AdLoadTask pickAd() {
        AdLoadTask task = loader.groupLoader.failedTasks.get();
        if (task == null) {
            task = loader.groupLoader.readyTasks.get();
        }
        if (task == null) {
            task = loader.singleLoader.cachedTasks.get();
        }
        return task;
    }

    public void preload() {
        loader.preload(context, getAdSpace());
    }

    /**
     * Ordinal + 1 is the space number AdResultReporter reports (SPLASH 1 ... HOME_ITEM 14).
     */
    public enum AdPlacementType {
        SPLASH,
        INTERSTITIAL_FINISH,
        INTERSTITIAL_FINISH_HOME,
        INTERSTITIAL_EXIT,
        INTERSTITIAL,
        FINISH,
        POPUP,
        LOCK,
        APP_HOME,
        APP_COMMON_SHORT,
        FINISH_POPUP,
        FINISH2,
        INTERSTITIAL_GIFT,
        HOME_ITEM
    }
}
