/*
 * Updates the threat loading icon with rotateIcon. Unlike PrivacyLoadUpdater, it always passes
 * false, whatever virusCount holds.
 */
package com.dralafen.files.clean.guard.activity.module.virus;

/**
 * 威胁加载隐藏器
 */
final class ThreatLoadHider implements Runnable {
    private final CleanVirusActivity activity;
    
    ThreatLoadHider(CleanVirusActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.rotateIcon(activity.virusThreatLoad, false);
    }
}
