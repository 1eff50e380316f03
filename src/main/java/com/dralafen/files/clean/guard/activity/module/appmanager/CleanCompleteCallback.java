/*
 * Runs when the app manager's clean finishes: it asks the activity to show an interstitial for
 * action 1, and only when that returns false does it show the success view, whose completion plays
 * the result animation.
 */
package com.dralafen.files.clean.guard.activity.module.appmanager;

import com.dralafen.files.clean.guard.common.callback.Callback;

final class CleanCompleteCallback implements Callback {
    private final AppManagerActivity activity;

    CleanCompleteCallback(AppManagerActivity appManagerActivity) {
        this.activity = appManagerActivity;
    }

    @Override // com.dralafen.files.clean.guard.common.callback.Callback
    public final void invoke() {
        if (!activity.showInterstitialAd(1)) {
            activity.mCleanSuccessView.show(() -> activity.playResultAnimation());
        }
    }
}
