/*
 * Loads a list of units as a single AdLoadTask, which tries the units in order until one loads,
 * and keeps the loaded task in a timed cache whose lifetime is the remote adCachedTime. The
 * callback passed to load runs once, whether the task loads or fails, and loading stays true until
 * then. While the cache is still valid, load returns at once.
 */
package com.dralafen.files.clean.guard.ad.cache;

import android.content.Context;

import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.dralafen.files.clean.guard.common.ad.model.TimedCache;
import com.dralafen.files.clean.guard.common.callback.Callback;
import com.dralafen.files.clean.guard.common.util.LogTag;
import com.dralafen.files.clean.guard.model.RemoteConfig;

import java.util.List;

public final class SingleAdLoader implements AdLoadTask.AdTaskCallback {
    public TimedCache<String, AdLoadTask> cachedTasks;
    private Callback callback;
    private AdLoadTask task;
    private AdLayoutConfig adModel;
    private LogTag logger = LogTag.forClass(getClass());
    public boolean loading;

    public SingleAdLoader(AdLayoutConfig adLayoutConfig) {
        this.adModel = adLayoutConfig;
        this.cachedTasks = new TimedCache<>(RemoteConfig.getInstance().adCachedTime);
        this.loading = false;
    }

    public final boolean hasCachedAds() {
        return !cachedTasks.isExpired();
    }

    public final void load(Context context, List<? extends RemoteAdUnit> list, Callback callback) {
        if (!cachedTasks.isExpired()) {
            if (callback != null) {
                callback.invoke();
            }
            return;
        }

        // A call during a running load replaces the stored callback, and the previous callback
        // never runs.
        if (loading) {
            this.callback = callback;
            return;
        }

        // A null or empty list leaves nothing to try, so the callback runs at once.
        if (list == null || list.isEmpty()) {
            loading = false;
            if (callback != null) {
                callback.invoke();
            }
        } else {
            new StringBuilder("admodels: ").append(list);
            loading = true;
            this.callback = callback;
            task = new AdLoadTask();
            // The whole list goes to one task, so its SequentialAdLoader falls back to the next
            // unit whenever one fails.
            task.load(context, list, adModel, this);
        }
    }

    @Override
    public final void onLoaded(AdLoadTask task) {
        cachedTasks.put(null, task);
        // The task is cached even when no load is marked as running. The callback itself is
        // handled at most once per load.
        if (!loading) {
            return;
        }
        loading = false;
        if (callback != null) {
            callback.invoke();
            callback = null;
        }
    }

    @Override
    public final void onFinished() {
        // A failure also ends the load and runs the callback, so a waiter is notified of both
        // outcomes.
        if (!loading) {
            return;
        }
        loading = false;
        if (callback != null) {
            callback.invoke();
            callback = null;
        }
    }

}
