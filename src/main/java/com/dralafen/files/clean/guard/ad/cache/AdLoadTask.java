/*
 * Wraps one SequentialAdLoader run over a list of units and reports the outcome to an
 * AdTaskCallback: onLoaded on success and onFinished on failure. state goes from 0 to 1 on load,
 * then to 2 on success or 3 on failure. The group loader reads state 3 to tell when all of its
 * tasks have failed. Show, click and dismiss events are forwarded separately, to a TaskListener
 * attached through setTaskListener.
 */
package com.dralafen.files.clean.guard.ad.cache;

import android.content.Context;

import com.dralafen.files.clean.guard.common.ad.AdListener;
import com.dralafen.files.clean.guard.common.ad.AdLoader;
import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.dralafen.files.clean.guard.ad.loader.SequentialAdLoader;

import java.util.List;

public final class AdLoadTask implements AdListener {
    int state = 0;
    private AdLoader loader;
    public AdPayload adModel;
    private AdTaskCallback listener;
    private TaskListener taskListener;
    public long loadTime = 0;
    public boolean ready = false;

    public final void load(Context context, List<? extends RemoteAdUnit> units,
            AdLayoutConfig loaderConfig, AdTaskCallback listener) {
        // A second load while one is running only swaps the result listener. The running loader
        // carries on with its original units.
        if (state == 1) {
            this.listener = listener;
            return;
        }
        // Resets any earlier loader and clears both listeners and the ready flag before the new
        // listener and loader are set below.
        release();

        state = 1;
        this.listener = listener;
        this.loader = new SequentialAdLoader(context, units, loaderConfig);
        // The listener is set before load() so that a result delivered during the call still
        // reaches this task.
        loader.setListener(this);
        loader.load();
    }

    /**
     * Returns null until onAdLoaded stores a payload. The group loader uses this value as its
     * cache key.
     */
    public final String getAdId() {
        if (adModel != null) {
            return adModel.tag;
        }
        return null;
    }

    public final void setTaskListener(TaskListener taskListener) {
        // ready becomes true once a display listener is attached, and release sets it back to
        // false.
        ready = true;
        this.taskListener = taskListener;
    }

    public final void release() {
        listener = null;
        taskListener = null;
        ready = false;
        if (loader != null) {
            loader.reset();
            loader = null;
        }
    }

    @Override
    public final void onAdFailed(String codeId, int code, String message) {
        state = 3;
        if (listener != null) {
            listener.onFinished();
        }
    }

    @Override
    public final void onAdLoaded(AdPayload o) {
        state = 2;
        adModel = o;
        // Records the wall-clock time of the successful load.
        loadTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onLoaded(AdLoadTask.this);
        }
    }

    @Override
    public final void onAdShown() {
        if (taskListener != null) {
            taskListener.onAdShown();
        }
    }

    @Override
    public final void onAdClicked() {
        if (taskListener != null) {
            taskListener.onAdClicked();
        }
    }

    @Override
    public final void onAdDismissed() {
        if (taskListener != null) {
            taskListener.onAdDismissed();
        }
    }

    public interface AdTaskCallback {
        void onLoaded(AdLoadTask task);

        void onFinished();
    }

    public interface TaskListener {
        void onAdClicked();

        void onAdShown();

        void onAdDismissed();
    }

}
