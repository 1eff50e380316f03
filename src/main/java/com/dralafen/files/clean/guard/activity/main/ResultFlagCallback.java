/*
 * Records in MainActivity that a notification result is awaited. A true value sets
 * waitingNotificationResult, while false leaves the flag as it was rather than clearing it.
 */
package com.dralafen.files.clean.guard.activity.main;

import com.dralafen.files.clean.guard.common.callback.ValueCallback;

final class ResultFlagCallback implements ValueCallback {

    private final MainActivity activity;

    ResultFlagCallback(MainActivity a) {
        this.activity = a;
    }

    @Override
    public void onValue(Object flag) {
        boolean flagValue = (Boolean) flag;

        if (flagValue) {
            activity.waitingNotificationResult = true;
        }
    }

}
