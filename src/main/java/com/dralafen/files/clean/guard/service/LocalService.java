package com.dralafen.files.clean.guard.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dralafen.files.clean.guard.model.NotificationModel;
import com.tencent.mmkv.MMKV;

/**
 * Resident service: each start shows the notification NotificationModel builds while
 * "notification_resident" (default on) is set, and removes it once that is off.
 */
public class LocalService extends Service {

    /**
     * Starts the service or, when it runs, refreshes its notification. A start the system refuses
     * (e.g. from the background) is dropped.
     */
    public static void start(Context context) {
        try {
            context.startService(new Intent(context, LocalService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (MMKV.defaultMMKV().decodeBool("notification_resident", true)) {
            new NotificationModel(this).sendNotification();
        } else {
            // Switched off: NotificationModel's notification (ids 1991..1994) goes away.
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            for (int id = 1991; id <= 1994; id++) {
                manager.cancel(id);
            }
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
