/*
 * Preloads ads through two loaders, a group loader and a single loader, both built from the same
 * layout config, and decides when a waiting pendingCallback may run. The two listener fields and
 * the main-thread handler can each run pendingCallback, and each clears it afterwards, so
 * whichever runs it first consumes it. A message with what == 1 runs the callback only if one of
 * the caches is ready, and cancelPending removes such messages. preload only ever starts the
 * single loader.
 */
package com.dralafen.files.clean.guard.ad.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;
import com.dralafen.files.clean.guard.common.callback.Callback;
import com.dralafen.files.clean.guard.common.util.LogTag;
import com.dralafen.files.clean.guard.model.ad.AdSpace;

public final class AdCacheController implements Handler.Callback {
    public Callback pendingCallback;
    public Handler handler;
    private LogTag logger = LogTag.forClass(getClass());
    public final Callback groupListener = new CacheReadyListener(this);
    public final Callback singleListener = new CacheIdleListener(this);
    public AdGroupLoader groupLoader;
    public SingleAdLoader singleLoader;

    public AdCacheController(AdLayoutConfig adLayoutConfig) {
        groupLoader = new AdGroupLoader(adLayoutConfig);
        singleLoader = new SingleAdLoader(adLayoutConfig);
        // Bound to the main looper with this class as its callback, so handleMessage always runs
        // on the main thread.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    public final boolean isGroupReady() {
        // ready while either of the group caches is still valid
        return groupLoader != null && !(groupLoader.failedTasks.isExpired() && groupLoader.readyTasks.isExpired());
    }

    public final boolean isSingleReady() {
        return singleLoader != null && singleLoader.hasCachedAds();
    }

    public final void preload(Context context, AdSpace space) {
        if (space != null && space.adCache != null && !space.adCache.isEmpty()) {
            // A load starts only when the single cache has expired and no load is in flight. It
            // gets a null callback, so its completion is seen only through later readiness checks.
            if (!singleLoader.hasCachedAds() && !singleLoader.loading) {
                singleLoader.load(context, space.getCacheAds(), null);
                return;
            }
            return;
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == 1 && (isGroupReady() || isSingleReady()) && pendingCallback != null) {
            pendingCallback.invoke();
            pendingCallback = null;
        }
        // Returning true marks every message as handled, including ones whose what value is not 1.
        return true;
    }

    public final void cancelPending() {
        if (handler == null) {
            return;
        }
        handler.removeMessages(1);
    }

}
