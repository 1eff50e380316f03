/*
 * Decides which of the two issue rows to show and recounts them into the activity's virusCount.
 * The privacy row is shown when the virus database is ready. The protect row is shown when
 * protection is not enabled. Each shown row adds one, so the count runs from 0 to 2.
 */
package com.dralafen.files.clean.guard.activity.module.virus;

import android.view.View;

import com.dralafen.files.clean.guard.cache.VirusProtectHelper;

/**
 * 项目可见性更新器
 */
final class ItemVisibilityUpdater implements Runnable {
    private final CleanVirusActivity activity;
    
    ItemVisibilityUpdater(CleanVirusActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // The count is reset first so that repeated runs do not add onto an earlier total.
        activity.virusCount = 0;
        
        VirusProtectHelper.getInstance();
        if (VirusProtectHelper.isVirusDbReady()) {
            activity.virus_item_privacy.setVisibility(View.VISIBLE);
            activity.virusCount++;
        } else {
            activity.virus_item_privacy.setVisibility(View.GONE);
        }
        
        VirusProtectHelper.getInstance();
        // For example, if the database is ready and protection is off, both rows are visible and
        // virusCount ends at 2.
        if (!VirusProtectHelper.isVirusProtectEnabled()) {
            activity.virus_item_protect.setVisibility(View.VISIBLE);
            activity.virusCount++;
        } else {
            activity.virus_item_protect.setVisibility(View.GONE);
        }
    }
}
