/*
 * Callback that UmengPushManager.subscribeTags passes to the Umeng TagManager. It receives the
 * success flag and result of adding the three default tags.
 */
package com.dralafen.files.clean.guard.push;

import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

final class TagCallback implements TagManager.TCallBack {
    private final UmengPushManager manager;

    @Override
    public final void onMessage(final boolean isSuccess, final ITagManager.Result result) {
        new StringBuilder("addTags result: isSuccess = ").append(isSuccess).append(", result = ").append(result);
    }

    TagCallback(final UmengPushManager manager) {
        this.manager = manager;
    }
}
