/*
 * Shows the success view and, when that view signals it is done, shows the result view. This is
 * the same chain that ResultPageCallback uses when neither ad is shown.
 */
package com.dralafen.files.clean.guard.activity.module.virus;

import com.dralafen.files.clean.guard.common.callback.Callback;

/**
 * 成功视图回调
 */
final class SuccessViewCallback implements Callback {
    private final CleanVirusActivity activity;
    
    SuccessViewCallback(CleanVirusActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void invoke() {
        activity.cleanSuccessView.show(() -> activity.showResultView());
    }
}
