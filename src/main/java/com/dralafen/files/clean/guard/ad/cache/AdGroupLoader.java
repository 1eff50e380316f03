/*
 * Loads a list of ad units in parallel, with one AdLoadTask per unit. Finished tasks go into one
 * of two timed caches: the first unit's task goes into failedTasks and any other loaded task goes
 * into readyTasks. The caller's callback runs once, either on the first successful load while
 * loading is true, or after every task has ended in state 3. hasCachedAds looks only at
 * failedTasks, so a valid readyTasks entry on its own does not short-circuit load.
 */
package com.dralafen.files.clean.guard.ad.cache;

import android.content.Context;

import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.dralafen.files.clean.guard.common.ad.model.TimedCache;
import com.dralafen.files.clean.guard.common.callback.Callback;
import com.dralafen.files.clean.guard.common.util.LogTag;
import com.dralafen.files.clean.guard.model.RemoteConfig;

import java.util.ArrayList;
import java.util.List;

public final class AdGroupLoader implements AdLoadTask.AdTaskCallback {
    private Callback callback;
    private List<AdLoadTask> tasks;
    private AdLoadTask currentTask;
    private AdLayoutConfig adModel;
    public TimedCache<String, AdLoadTask> failedTasks;
    public TimedCache<String, AdLoadTask> readyTasks;
    private LogTag logger = LogTag.forClass(getClass());
    public boolean loading;

    public AdGroupLoader(AdLayoutConfig adLayoutConfig) {
        this.adModel = adLayoutConfig;
        // Both caches use the remotely configured adCachedTime as their lifetime.
        this.readyTasks = new TimedCache<>(RemoteConfig.getInstance().adCachedTime);
        this.failedTasks = new TimedCache<>(RemoteConfig.getInstance().adCachedTime);
        this.loading = false;
    }

    public final boolean hasCachedAds() {
        return !failedTasks.isExpired();
    }

    public final void load(Context context, List<? extends RemoteAdUnit> list,
            Callback callback) {
        // A first-unit cache that is still valid answers at once, without loading anything.
        if (hasCachedAds()) {
            if (callback != null) {
                callback.invoke();
                return;
            }
            return;
        }

        // While a load is running, a new call only replaces the stored callback. The earlier
        // callback will not run, and the new list is ignored.
        if (loading) {
            this.callback = callback;
            return;
        }

        if (list != null && !list.isEmpty()) {
            loading = true;
            this.callback = callback;
            this.tasks = new ArrayList<>(list.size());
            boolean first = true;
            // the first unit is always loaded, the others only when not cached yet
            for (RemoteAdUnit model : list) {
                AdLoadTask task = null;
                if (first) {
                    first = false;
                    task = new AdLoadTask();
                    this.currentTask = task;
                } else if (!readyTasks.containsKey(model.adId)) {
                    task = new AdLoadTask();
                }

                if (task != null) {
                    tasks.add(task);
                    // Each task gets a one-element list, so its SequentialAdLoader has no other
                    // unit to fall back to.
                    List<RemoteAdUnit> models = new ArrayList<>(1);
                    models.add(model);
                    task.load(context, models, adModel, this);
                }
            }
        } else {
            // A null or empty list leaves nothing to load, so the callback runs at once.
            loading = false;
            if (callback != null) {
                callback.invoke();
            }
        }
    }

    @Override
    public final void onLoaded(AdLoadTask task) {
        // Comparing by identity against the first unit's task decides which cache receives the
        // result.
        if (task == currentTask) {
            failedTasks.put(task.getAdId(), task);
        } else {
            readyTasks.put(task.getAdId(), task);
        }

        // Successes after the first one only fill the caches, because the callback has already run
        // and loading is false.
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
        if (!loading) {
            return;
        }
        // The callback runs here only when every task is in state 3. If any task has already
        // succeeded, loading is false and the method returned above. Example: with three tasks, if
        // two have failed and one is still running, finish is false; when the third also fails,
        // finish is true and the callback runs. If tasks is null, finish stays true.
        boolean finish = true;
        if (tasks != null) {
            for (AdLoadTask task : tasks) {
                if (task.state != 3) {
                    finish = false;
                    break;
                }
            }
        }
        if (finish) {
            loading = false;
            if (callback != null) {
                callback.invoke();
                callback = null;
            }
        }
    }

}
