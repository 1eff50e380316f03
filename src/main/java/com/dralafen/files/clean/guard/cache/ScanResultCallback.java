package com.dralafen.files.clean.guard.cache;

import com.dralafen.files.clean.guard.common.callback.ValueCallback;

/**
 * Wraps the caller's callback for CacheScanner.scan. It clears the scanner's scanning flag and
 * then forwards the result.
 */
final class ScanResultCallback implements ValueCallback<CacheScanner.ScanResult> {

    private final ValueCallback<CacheScanner.ScanResult> callback;
    private final CacheScanner scanner;

    ScanResultCallback(CacheScanner scanner, ValueCallback<CacheScanner.ScanResult> callback) {
        this.scanner = scanner;
        this.callback = callback;
    }

    @Override
    public void onValue(CacheScanner.ScanResult result) {
        // Cleared before forwarding, so a callback that starts a new scan right away is not turned
        // away by the busy check.
        scanner.scanning = false;
        if (this.callback != null) {
            this.callback.onValue(result);
        }
    }
}
