/*
 * Handles the FINISH2 placement's load result for a CleanResultView. When an ad is ready, it is
 * picked and stored as the view's second controller and model. It is then given a task listener,
 * and the list is rebuilt.
 */
package com.dralafen.files.clean.guard.view.result;

import com.dralafen.files.clean.guard.ad.cache.AdLoadTask;
import com.dralafen.files.clean.guard.ad.homefloat.AdPlacement;
import com.dralafen.files.clean.guard.common.callback.Callback;

/**
 * The FINISH2 placement has finished loading: a loaded ad becomes the second ad row.
 */
final class Finish2AdLoadListener implements Callback {
    private final CleanResultView view;

    Finish2AdLoadListener(CleanResultView view) {
        this.view = view;
    }

    @Override
    public void invoke() {
        AdPlacement placement = AdPlacement.forType(AdPlacement.AdPlacementType.FINISH2);
        if (placement.hasAd()) {
            AdLoadTask task = placement.pickAd();
            view.adController2 = task;
            view.adModel2 = task.adModel;
            task.setTaskListener(new Finish2AdTaskListener(view));
            view.refreshItems();
        }
        // Cleared whether or not an ad came; unlike the first slot, no load result is reported.
        view.secondAdLoading = false;
    }
}
