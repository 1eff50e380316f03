package com.dralafen.files.clean.guard.cache;

import android.content.Context;

/**
 * When executed, shows the install popup (type 5) for the package captured at construction.
 */
public final class SyncRunnable implements Runnable {
    private final PopupScheduler owner;
    private final Context context;
    private final String packageName;

    public SyncRunnable(PopupScheduler owner, Context context, String packageName) {
        this.owner = owner;
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        PopupScheduler.showPopupForPackage(this.context, 5, this.packageName);
    }
}
