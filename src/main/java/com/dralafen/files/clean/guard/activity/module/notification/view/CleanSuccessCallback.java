/*
 * Callback handed to the result popup: it shows the clean-success view and starts the result
 * animation once that view reports it is done.
 */
package com.dralafen.files.clean.guard.activity.module.notification.view;

import com.dralafen.files.clean.guard.common.callback.Callback;

final class CleanSuccessCallback implements Callback {

    private final NotificationCleanView view;

    CleanSuccessCallback(NotificationCleanView view) {
        this.view = view;
    }

    @Override
    public void invoke() {
        view.mCleanSuccessView.show(() -> view.showResultAnimation());
    }
}
