/*
 * Shows the result after cleaning, trying in turn the result popup, then tryShowAd(1), then the
 * clean-success view on its own, and reports the popup outcome when resultPopupShown is set.
 */
package com.dralafen.files.clean.guard.activity.module.notification.view;

import com.dralafen.files.clean.guard.analytics.AdResultReporter;
import com.dralafen.files.clean.guard.common.callback.Callback;

final class ResultPopupCallback implements Callback {
    private final NotificationCleanView view;

    ResultPopupCallback(NotificationCleanView view) {
        this.view = view;
    }

    @Override
    public void invoke() {
        // true means the popup was shown; CleanSuccessCallback then runs from the popup.
        boolean showAd = view.mResultPopupAdView.showResultPopup(new CleanSuccessCallback(view));
        if (!showAd) {
            boolean tryShowAd = view.tryShowAd(1);
            if (!tryShowAd) {
                view.mCleanSuccessView.show(() -> view.showResultAnimation());
            }
        }

        // showAd is reported as it is, even when a fallback handled the display.
        if (view.resultPopupShown) {
            AdResultReporter.reportSpaceResult(11, showAd);
        }
    }
}
