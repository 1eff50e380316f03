package com.dralafen.files.clean.guard.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.dralafen.files.clean.guard.R;

/**
 * Starts an activity from the background. From Android 10 on, where such starts are blocked, it
 * also posts a full-screen-intent notification, which MessageHandler cancels a second later.
 */
public final class ActivityLauncher {
    private static final int NOTIFICATION_ID = 1995;
    private static final int MSG_CANCEL_NOTIFICATION = 101;
    private static final String CHANNEL_ID = "SuperClean_Launch";
    private static ActivityLauncher instance;

    public Context context;
    private final Handler handler = new Handler(Looper.getMainLooper(), new MessageHandler(this));

    public static synchronized ActivityLauncher getInstance() {
        if (instance == null) {
            instance = new ActivityLauncher();
        }
        return instance;
    }

    public void launch(Context context, Intent intent) {
        this.context = context;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
            PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_notification_small)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setCategory(NotificationCompat.CATEGORY_CALL)
                    .setFullScreenIntent(pendingIntent, true)
                    .build();
            manager.notify(NOTIFICATION_ID, notification);
            handler.sendEmptyMessageDelayed(MSG_CANCEL_NOTIFICATION, 1000);
        }
    }

    static void cancelNotification(NotificationManager manager) {
        manager.cancel(NOTIFICATION_ID);
    }
}
