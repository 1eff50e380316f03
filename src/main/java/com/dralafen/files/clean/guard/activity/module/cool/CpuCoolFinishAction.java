/*
 * Decides what follows CPU cooling: the result popup is tried first, and only when it is not shown
 * and tryAction(1) also returns false does the clean-success view play, followed by the result
 * view.
 */
package com.dralafen.files.clean.guard.activity.module.cool;

import com.dralafen.files.clean.guard.analytics.AdResultReporter;
import com.dralafen.files.clean.guard.common.callback.Callback;

final class CpuCoolFinishAction implements Callback {
    private final CPUCoolActivity activity;

    @Override
    public final void invoke() {
            boolean shown = activity.mResultPopupAdView.showResultPopup(new ShowResultCallback(activity));
            if (!shown && !activity.tryAction(1)) {
                activity.mCleanSuccessView.show(() -> activity.showResultView());
            }
            // Report code 11 with the popup outcome, sent only when the activity's popupAdShown
            // flag is set.
            if (activity.popupAdShown) {
                AdResultReporter.reportSpaceResult(11, shown);
            }
    }

    CpuCoolFinishAction(CPUCoolActivity activity) {
        this.activity = activity;
    }
}
