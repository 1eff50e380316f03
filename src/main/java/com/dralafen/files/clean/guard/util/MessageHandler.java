/*
 * Handler callback tied to an ActivityLauncher: message code 101 cancels a notification through
 * the launcher, and any other code starts LocalService. Both branches use the launcher's context
 * field.
 */
package com.dralafen.files.clean.guard.util;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dralafen.files.clean.guard.service.LocalService;

final class MessageHandler implements Handler.Callback {
    private final ActivityLauncher host;

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what == 101) {
            NotificationManager notificationManager = (NotificationManager) host.context.getSystemService(Context.NOTIFICATION_SERVICE);
            ActivityLauncher.cancelNotification(notificationManager);
            // Returning true in both branches marks every message as handled, so the Handler's own
            // handleMessage is not reached.
            return true;
        } else {
            LocalService.start(host.context);
            return true;
        }
    }

    MessageHandler(ActivityLauncher host) {
        this.host = host;
    }
}
