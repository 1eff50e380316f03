/*
 * Used by CacheScanController.requestScan. It ignores the result and clears the controller's
 * scanning flag so the next requestScan is allowed.
 */
package com.dralafen.files.clean.guard.cache.scan;

import com.dralafen.files.clean.guard.scan.junk.JunkScanResult;
import com.dralafen.files.clean.guard.common.callback.ValueCallback;

final class ScanDismissCallback implements ValueCallback<JunkScanResult> {

    private final CacheScanController controller;

    ScanDismissCallback(CacheScanController controller) {
        this.controller = controller;
    }

    @Override
    public void onValue(JunkScanResult result) {
        controller.scanning = false;
    }
}
