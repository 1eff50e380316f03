package com.dralafen.files.clean.guard.ad.homefloat;

import com.dralafen.files.clean.guard.common.callback.Callback;

/**
 * Runs when a refresh load ends: hands a picked ad to the refresher's callback, reports the result
 * and schedules the next refresh.
 */
final class RefreshLoadListener implements Callback {
    private final AdRefresher refresher;

    RefreshLoadListener(AdRefresher refresher) {
        this.refresher = refresher;
    }

    @Override
    public final void invoke() {
        AdPlacement placement = AdPlacement.forType(refresher.placement);
        boolean loaded = placement.hasAd();
        if (loaded && refresher.callback != null) {
            refresher.lastLoadTime = System.currentTimeMillis();
            refresher.callback.onLoaded(placement.pickAd());
        }
        refresher.reportState(loaded);
        refresher.scheduleRefresh();
    }
}
