/*
 * Updates the home fragment's virus item from the current protect state. A count of zero or below
 * shows the default subtitle and the scan action. A positive count shows a subtitle that contains
 * the count, along with the fix action.
 */
package com.dralafen.files.clean.guard.activity.main;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.cache.VirusProtectHelper;

final class VirusItemUpdateTask implements Runnable {

    private final HomeFragment fragment;

    VirusItemUpdateTask(HomeFragment f) {
        this.fragment = f;
    }

    @Override
    public void run() {
        // Does nothing while the item view is absent.
        if (fragment.mItemVirus != null) {
            VirusProtectHelper.getInstance();
            int count = VirusProtectHelper.getVirusProtectState();
            if (count <= 0) {
                fragment.mItemVirus.setSubtitle(CleanApp.getInstance().getString(R.string.main_item_virus_subtitle));
                fragment.mItemVirus.tvAction.setText(R.string.main_item_virus_action_scan);
            } else {
                // Example: a count of 3 puts 3 into the subtitle text and switches the action
                // label to the fix string.
                fragment.mItemVirus.setSubtitle("发现" + count + "项安全风险待修复");
                fragment.mItemVirus.tvAction.setText(R.string.main_item_virus_action_fix);
            }
        }
    }

}
