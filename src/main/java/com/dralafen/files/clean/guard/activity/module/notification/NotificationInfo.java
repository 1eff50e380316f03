/*
 * Holds one notification's id, package, text, channel and tap intent, plus a selected flag that
 * starts true.
 */
package com.dralafen.files.clean.guard.activity.module.notification;

import android.app.PendingIntent;

public final class NotificationInfo {
    public int id;
    public String packageName;
    public String title;
    public String text;
    public String channelId;
    public PendingIntent pendingIntent;
    public boolean selected = true;
}
