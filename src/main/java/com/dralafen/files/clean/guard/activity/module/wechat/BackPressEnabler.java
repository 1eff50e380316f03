/*
 * Posted with a one-second delay from CleanWechatActivity.onCreate, it lifts the block on back
 * presses.
 */
package com.dralafen.files.clean.guard.activity.module.wechat;

final class BackPressEnabler implements Runnable {
    private final CleanWechatActivity activity;

    BackPressEnabler(CleanWechatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.backPressEnabled = true;
    }
}
