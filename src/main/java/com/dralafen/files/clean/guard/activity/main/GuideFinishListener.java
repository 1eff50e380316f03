/*
 * Reacts to the end of the clean guide. Depending on a remote flag and on whether the guide
 * finished, it either moves straight to the next guide or opens cache cleaning first. In every
 * case it then starts loading the floating ad.
 */
package com.dralafen.files.clean.guard.activity.main;

import com.dralafen.files.clean.guard.activity.main.view.CleanGuideView;
import com.dralafen.files.clean.guard.cache.RemoteConfigManager;

final class GuideFinishListener implements CleanGuideView.GuideResultListener {

    private final MainActivity activity;

    GuideFinishListener(MainActivity a) {
        this.activity = a;
    }

    @Override
    public void onResult(boolean finished) {
        if (RemoteConfigManager.getInstance().isRetinaEnabled() && !finished) {
            activity.showNextGuide();
        } else {
            activity.openCleanCache();
            // The next guide waits 500 ms, so it follows the opening of cache cleaning instead of
            // racing it.
            activity.mRootView.postDelayed(() -> activity.showNextGuide(), 500L);
        }
        activity.loadFloatAd();
    }

}
