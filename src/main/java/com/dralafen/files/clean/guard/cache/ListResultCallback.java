package com.dralafen.files.clean.guard.cache;

import com.dralafen.files.clean.guard.common.callback.ValueCallback;

import java.util.List;

/**
 * Stores the value it receives as the owner CacheScanner's pendingApps list, then forwards the
 * same list to the wrapped callback if one is set. The cast throws a ClassCastException if the
 * value is not a List.
 */
final class ListResultCallback implements ValueCallback {

    private final CacheScanner owner;
    private final ValueCallback callback;

    ListResultCallback(CacheScanner owner, ValueCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onValue(Object value) {
        List items = owner.pendingApps = (List) value;
        if (callback != null) {
            callback.onValue(items);
        }
    }
}
