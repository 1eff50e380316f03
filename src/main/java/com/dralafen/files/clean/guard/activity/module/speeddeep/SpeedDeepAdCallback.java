/*
 * Runs when the ad step finishes. It asks the result popup to show and passes
 * SpeedDeepFinishCallback as the follow-up. If the popup does not show and tryLockAction(1)
 * returns false, it plays the success view and then the result view directly. When popupShown is
 * set, it reports the outcome under code 11.
 */
package com.dralafen.files.clean.guard.activity.module.speeddeep;

import com.dralafen.files.clean.guard.analytics.AdResultReporter;
import com.dralafen.files.clean.guard.common.callback.Callback;

final class SpeedDeepAdCallback implements Callback {
    private final SpeedDeepActivity activity;

    @Override
    public final void invoke() {
        boolean success = activity.mResultPopupAdView.showResultPopup(
                new SpeedDeepFinishCallback(activity));
        if (!success && !activity.tryLockAction(1)) {
            SpeedDeepActivity owner = activity;
            activity.mCleanSuccessView.show(() -> owner.showResultView());
        }

        if (activity.popupShown) {
            AdResultReporter.reportSpaceResult(11, success);
        }
    }

    SpeedDeepAdCallback(SpeedDeepActivity activity) {
        super();
        this.activity = activity;
    }
}
