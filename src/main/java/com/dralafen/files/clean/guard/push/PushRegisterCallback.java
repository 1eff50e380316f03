/*
 * Receives the Umeng registration result. On success it uploads the device token with type 2 and
 * subscribes the default tags through UmengPushManager.
 */
package com.dralafen.files.clean.guard.push;

import com.umeng.message.IUmengRegisterCallback;

public final class PushRegisterCallback implements IUmengRegisterCallback {
    final UmengPushManager manager;

    public PushRegisterCallback(final UmengPushManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSuccess(final String deviceToken) {
        // Both calls post their work to the main thread in this order. An empty token skips the
        // upload, but tags are still subscribed.
        this.manager.uploadToken(2, deviceToken);
        this.manager.subscribeDefaultTags();
    }

    @Override
    public final void onFailure(final String s, final String s1) {
        new StringBuilder("注册失败：-------->  s:").append(s).append(",s1:").append(s1);
    }
}
