/*
 * Event payload: clean true asks for every notification to be cleared, while false names one entry
 * in packageName.
 */
package com.dralafen.files.clean.guard.activity.module.notification.event;

public final class CleanEvent {
    public boolean clean;
    public String packageName;

    public CleanEvent(boolean clean, String packageName) {
        this.clean = clean;
        this.packageName = packageName;
    }
}
