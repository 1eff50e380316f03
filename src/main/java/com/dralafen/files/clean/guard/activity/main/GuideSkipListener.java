/*
 * Handles the skip guide's result. It opens the speed feature only when the remote flag is off or
 * the guide finished, and it always starts loading the floating ad.
 */
package com.dralafen.files.clean.guard.activity.main;

import com.dralafen.files.clean.guard.activity.main.view.CleanGuideView;
import com.dralafen.files.clean.guard.cache.RemoteConfigManager;

final class GuideSkipListener implements CleanGuideView.GuideResultListener {

    private final MainActivity activity;

    GuideSkipListener(MainActivity a) {
        this.activity = a;
    }

    @Override
    public void onResult(boolean finished) {
        if (!RemoteConfigManager.getInstance().isRetinaEnabled() || finished) {
            activity.openSpeed();
        }
        activity.loadFloatAd();
    }

}
