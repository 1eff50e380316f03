/*
 * Forwards the second ad task's show and click callbacks to CleanResultView's reportAd2Show and
 * reportAd2Click, which send the ad_result2 events. A dismissal reports nothing.
 */
package com.dralafen.files.clean.guard.view.result;

import com.dralafen.files.clean.guard.ad.cache.AdLoadTask;

final class Finish2AdTaskListener implements AdLoadTask.TaskListener {
    final CleanResultView resultView;

    Finish2AdTaskListener(CleanResultView view) {
        this.resultView = view;
    }

    @Override
    public final void onAdShown() {
        this.resultView.reportAd2Show();
    }

    @Override
    public final void onAdClicked() {
        this.resultView.reportAd2Click();
    }

    @Override
    public final void onAdDismissed() {
    }
}
