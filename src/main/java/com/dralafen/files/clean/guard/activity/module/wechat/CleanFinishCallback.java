/*
 * Shows the cleaning success view and passes it a lambda that starts the activity's result
 * slide-in.
 */
package com.dralafen.files.clean.guard.activity.module.wechat;

import com.dralafen.files.clean.guard.common.callback.Callback;

final class CleanFinishCallback implements Callback {
    private final CleanWechatActivity activity;

    CleanFinishCallback(CleanWechatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void invoke() {
        activity.mCleanSuccessView.show(() -> activity.showResultAnimation());
    }
}
