/*
 * Removes the controller's pending messages first. It then runs pendingCallback once and clears it
 * if either cache is ready or the single loader is idle.
 */
package com.dralafen.files.clean.guard.ad.cache;

import com.dralafen.files.clean.guard.common.callback.Callback;

final class CacheReadyListener implements Callback {
    private final AdCacheController manager;

    @Override
    public final void invoke() {
        this.manager.cancelPending();
        if (this.manager.isGroupReady() || this.manager.isSingleReady() || !this.manager.singleLoader.loading) {
            if (this.manager.pendingCallback != null) {
                this.manager.pendingCallback.invoke();
                this.manager.pendingCallback = null;
            }
        }
    }

    CacheReadyListener(AdCacheController manager) {
        this.manager = manager;
    }

}
