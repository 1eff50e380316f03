/*
 * Runs when the battery clean's success view completes. It first tries the result popup ad, then
 * the finish ad through requestAction(1), which parks action 1 for later; only when neither
 * appears does it show the success view and then the result.
 */
package com.dralafen.files.clean.guard.activity.module.battery;

import com.dralafen.files.clean.guard.common.callback.Callback;
import com.dralafen.files.clean.guard.analytics.AdResultReporter;

final class BatteryCleanCallback implements Callback {
    private final BatterySaveActivity activity;

    BatteryCleanCallback(BatterySaveActivity batterySaveActivity) {
        this.activity = batterySaveActivity;
    }

    @Override
    public final void invoke() {
        boolean popupShown = activity.mResultPopupAdView.showResultPopup(new PopupDoneCallback(activity));
        if (!popupShown && !activity.requestAction(1)) {
            activity.mCleanSuccessView.show(() -> activity.showResult());
        }
        // The popup outcome is reported only when onCreate chose to show the popup ad, passing
        // whether it actually appeared.
        if (activity.popupAdShown) {
            AdResultReporter.reportSpaceResult(11, popupShown);
        }
    }
}
