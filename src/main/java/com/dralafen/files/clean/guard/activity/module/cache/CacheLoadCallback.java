/*
 * Turns a finished junk scan result into the cache screen's section list, stores it on the
 * activity and gives it to the adapter, then reveals the content view.
 */
package com.dralafen.files.clean.guard.activity.module.cache;

import com.dralafen.files.clean.guard.common.callback.ValueCallback;
import com.dralafen.files.clean.guard.scan.junk.JunkScanResult;
import com.dralafen.files.clean.guard.model.CleanSectionModel;

final class CacheLoadCallback implements ValueCallback {
    private final CleanCacheActivity activity;

    CacheLoadCallback(CleanCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object result) {
        // Any value that is not a JunkScanResult makes this cast throw ClassCastException before
        // any state changes.
        activity.cleanSections = CleanSectionModel.createCacheList((JunkScanResult) result);
        activity.cacheAdapter.setSections(activity.cleanSections);
        activity.showSpeedContent();
    }
}
