/*
 * Updates the privacy loading icon from the current virusCount. It reads the count that
 * ItemVisibilityUpdater resets and fills, so it reflects whichever run of that updater happened
 * last.
 */
package com.dralafen.files.clean.guard.activity.module.virus;

/**
 * 隐私加载更新器
 */
final class PrivacyLoadUpdater implements Runnable {
    private final CleanVirusActivity activity;
    
    PrivacyLoadUpdater(CleanVirusActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // Passes true when at least one row was counted, and false when the count is 0.
        activity.rotateIcon(activity.virusPrivacyLoad, activity.virusCount > 0);
    }
}
