/*
 * Callback that ignores its value and only sets the given WechatCacheScanner's running flag to
 * false.
 */
package com.dralafen.files.clean.guard.cache.scan;

import com.dralafen.files.clean.guard.common.callback.ValueCallback;

public final class AutoStartDismissCallback implements ValueCallback<Void> {

    private final WechatCacheScanner checker;

    public AutoStartDismissCallback(WechatCacheScanner checker) {
        this.checker = checker;
    }

    @Override
    public void onValue(Void param) {
        checker.running = false;
    }
}
