/*
 * Wraps every scan started by CacheScanController.scan. It overwrites the controller's stored
 * result with each new one, then calls the caller's callback if there is one.
 */
package com.dralafen.files.clean.guard.cache.scan;

import com.dralafen.files.clean.guard.scan.junk.JunkScanResult;
import com.dralafen.files.clean.guard.common.callback.ValueCallback;

final class ScanResultForwarder implements ValueCallback<JunkScanResult> {

    private final ValueCallback<JunkScanResult> callback;
    private final CacheScanController controller;

    ScanResultForwarder(CacheScanController controller, ValueCallback<JunkScanResult> callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onValue(JunkScanResult result) {
        controller.result = result;
        if (callback != null) {
            callback.onValue(result);
        }
    }
}
