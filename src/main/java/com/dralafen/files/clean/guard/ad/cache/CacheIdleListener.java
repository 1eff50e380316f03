/*
 * Runs the controller's pendingCallback once, and then clears it, but only when a callback is set,
 * the group cache is not ready and the group loader is not loading.
 */
package com.dralafen.files.clean.guard.ad.cache;

import com.dralafen.files.clean.guard.common.callback.Callback;

final class CacheIdleListener implements Callback {
    private final AdCacheController manager;

    @Override
    public final void invoke() {
        if (this.manager.pendingCallback != null && !this.manager.isGroupReady() && !this.manager.groupLoader.loading) {
            this.manager.pendingCallback.invoke();
            this.manager.pendingCallback = null;
        }
    }

    CacheIdleListener(AdCacheController manager) {
        this.manager = manager;
    }

}
