package com.dralafen.files.clean.guard.view.result;

import com.dralafen.files.clean.guard.ad.cache.AdLoadTask;
import com.dralafen.files.clean.guard.ad.homefloat.AdPlacement;
import com.dralafen.files.clean.guard.analytics.AdResultReporter;
import com.dralafen.files.clean.guard.common.callback.Callback;

/**
 * The FINISH placement has finished loading: a loaded ad becomes the first ad row, and the result
 * for space 6 is reported once.
 */
final class FinishAdLoadListener implements Callback {
    private final CleanResultView view;

    FinishAdLoadListener(CleanResultView view) {
        this.view = view;
    }

    @Override
    public void invoke() {
        AdPlacement placement = AdPlacement.forType(AdPlacement.AdPlacementType.FINISH);
        boolean loaded = placement.hasAd();
        if (loaded) {
            AdLoadTask task = placement.pickAd();
            view.adController = task;
            view.adModel = task.adModel;
            task.setTaskListener(new FinishAdTaskListener(view));
            view.refreshItems();
        }
        if (view.firstAdLoading) {
            view.firstAdLoading = false;
            AdResultReporter.reportSpaceResult(6, loaded);
        }
    }
}
