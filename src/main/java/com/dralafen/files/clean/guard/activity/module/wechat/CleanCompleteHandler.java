/*
 * When cleaning completes, the result popup is tried first. Only if it is not shown and
 * requestPendingAction(1) returns false does the success view appear, and its callback starts the
 * result animation. The popup outcome is reported only when popupShown is set.
 */
package com.dralafen.files.clean.guard.activity.module.wechat;

import com.dralafen.files.clean.guard.analytics.AdResultReporter;
import com.dralafen.files.clean.guard.common.callback.Callback;

final class CleanCompleteHandler implements Callback {
    private final CleanWechatActivity activity;

    @Override
    public final void invoke() {
        boolean shown = activity.mResultPopupAdView.showResultPopup(new CleanFinishCallback(activity));
        if (!shown && !activity.requestPendingAction(1)) {
            activity.mCleanSuccessView.show(() -> activity.showResultAnimation());
        }
        if (activity.popupShown) {
            AdResultReporter.reportSpaceResult(11, shown);
        }
    }

    CleanCompleteHandler(CleanWechatActivity activity) {
        this.activity = activity;
    }
}
