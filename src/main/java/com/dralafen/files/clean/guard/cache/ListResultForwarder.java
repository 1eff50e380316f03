package com.dralafen.files.clean.guard.cache;

import com.dralafen.files.clean.guard.common.callback.ValueCallback;

import java.util.List;

/**
 * Stores the list on the scanner as scannedApps before forwarding it; the callback may be null.
 */
final class ListResultForwarder implements ValueCallback {

    private final CacheScanner owner;
    private final ValueCallback callback;

    ListResultForwarder(CacheScanner owner, ValueCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onValue(Object value) {
        List items = owner.scannedApps = (List) value;
        if (callback != null) {
            callback.onValue(items);
        }
    }
}
