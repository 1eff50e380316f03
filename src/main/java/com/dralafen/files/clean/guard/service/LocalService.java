package com.dralafen.files.clean.guard.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.launcher.LauncherActivity;
import com.dralafen.files.clean.guard.cache.BatteryMonitor;
import com.dralafen.files.clean.guard.cache.CleanTimeTracker;
import com.dralafen.files.clean.guard.util.MemoryUtils;
import com.dralafen.files.clean.guard.util.RandomUtil;
import com.tencent.mmkv.MMKV;

/**
 * Resident service: while "notification_resident" (default on) is set, each start refreshes its
 * ongoing notification (the feature entries with the home items' figures) as a foreground
 * service; once that is off it removes the notification and stops.
 */
public class LocalService extends Service {

    private static final int NOTIFICATION_ID = 2000;
    private static final String CHANNEL_ID = "SuperClean_Resident";

    /**
     * Starts the service or, when it runs, refreshes its notification. From O on it is started
     * as a foreground service while the switch is on, as only then it calls startForeground. A
     * start the system refuses (e.g. from the background) is dropped.
     */
    public static void start(Context context) {
        try {
            Intent intent = new Intent(context, LocalService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && MMKV.defaultMMKV().decodeBool("notification_resident", true)) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (MMKV.defaultMMKV().decodeBool("notification_resident", true)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.setting_notification), NotificationManager.IMPORTANCE_LOW));
            }
            // The figures as the home items compute them.
            int memory = (int) ((MemoryUtils.getUsedMemory(this) * 100) / MemoryUtils.getTotalMemory(this));
            if (CleanTimeTracker.getInstance().isRecentlyCleaned(1)) {
                memory -= RandomUtil.randomInt(5, 10);
            }
            RemoteViews views = new RemoteViews(getPackageName(), R.layout.view_resident_notification);
            views.setTextViewText(R.id.resident_cool, getString(R.string.resident_cool, BatteryMonitor.getInstance().getTemperature()));
            views.setTextViewText(R.id.resident_speed, getString(R.string.resident_speed, memory));
            views.setTextViewText(R.id.resident_battery, getString(R.string.resident_battery, BatteryMonitor.getInstance().getBatteryLevel()));
            setEntry(views, R.id.resident_clean, 1);
            setEntry(views, R.id.resident_cool, 2);
            setEntry(views, R.id.resident_speed, 4);
            setEntry(views, R.id.resident_battery, 5);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
            builder.setSmallIcon(R.drawable.ic_notification_small);
            builder.setContent(views);
            builder.setOngoing(true);
            builder.setPriority(NotificationCompat.PRIORITY_LOW);
            startForeground(NOTIFICATION_ID, builder.build());
        } else {
            stopForeground(true);
            stopSelf();
        }
        return START_STICKY;
    }

    /** The entry opens the launcher, which hands the extras on to MainActivity's pending_intent_type switch. */
    private void setEntry(RemoteViews views, int viewId, int type) {
        Intent intent = new Intent(this, LauncherActivity.class);
        intent.putExtra("pending_intent_type", type);
        intent.putExtra("pending_intent_from", 2);
        views.setOnClickPendingIntent(viewId, PendingIntent.getActivity(this, NOTIFICATION_ID + type, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
