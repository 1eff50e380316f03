/*
 * Runnable that, when run, calls PopupScheduler.showPopupForPackage with the stored context, the
 * fixed argument 6 and the stored key.
 */
package com.dralafen.files.clean.guard.cache;

import android.content.Context;

public final class ReportRunnable implements Runnable {
    private final PopupScheduler owner;
    private final Context context;
    private final String reportKey;

    @Override
    public final void run() {
        PopupScheduler.showPopupForPackage(this.context, 6, this.reportKey);
    }

    public ReportRunnable(PopupScheduler owner,
                   Context context, String reportKey) {
        this.owner = owner;
        this.context = context;
        this.reportKey = reportKey;
    }
}
