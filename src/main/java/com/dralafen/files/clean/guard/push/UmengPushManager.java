/*
 * Wraps the Umeng PushAgent as a lazily created singleton. It subscribes the device's id, version
 * and channel as Umeng tags, and it builds the notification used for messages with builder id 1.
 * Tag subscription is skipped until other code assigns the public pushAgent field.
 * buildNotification first makes sure its high-importance channel exists on API 26 and above, and
 * every notification it builds opens LauncherActivity.
 */
package com.dralafen.files.clean.guard.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.launcher.LauncherActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;

public class UmengPushManager extends PushTags {
    private static volatile UmengPushManager instance;
    /**
     * Stays null until assigned elsewhere; init does not set it.
     */
    public PushAgent pushAgent;

    /**
     * Same double-checked locking as MiPushManager: the volatile field plus a second check under
     * the lock allow only one instance.
     */
    public static UmengPushManager getInstance() {
        if (instance == null) {
            synchronized (UmengPushManager.class) {
                if (instance == null) {
                    instance = new UmengPushManager();
                }
            }
        }
        return instance;
    }

    private UmengPushManager() {
    }

    @Override
    public final void subscribeTags(final String deviceId, final String versionName, final String channel) {
        // A missing agent, or a missing tag manager, ends the call silently. In either case no
        // tags are added and TagCallback is never invoked.
        if (pushAgent == null) {
            return;
        }

        final TagManager manager = pushAgent.getTagManager();
        if (manager == null) {
            return;
        }

        // All three values go in a single addTags call, and one TagCallback reports the combined
        // result.
        manager.addTags(new TagCallback(this), deviceId, versionName, channel);
    }

    public static void init(final Context context) {
        PushAgent.getInstance(context).onAppStart();
    }

    static Notification buildNotification(final Context context, final UMessage msg) {
        // A null return here is passed back through PushMessageHandler.getNotification.
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return null;
        }

        // From API 26 a notification needs a channel. It is created on the first call only,
        // because later calls find the existing SuperClean_Push channel and skip creation.
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel("SuperClean_Push") == null) {
            final NotificationChannel channel = new NotificationChannel("SuperClean_Push", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.enableVibration(true);
            // A pattern holding a single 0 is only the initial delay, so it contains no vibration
            // period.
            channel.setVibrationPattern(new long[]{0});
            manager.createNotificationChannel(channel);
        }

        final Intent intent = new Intent(context, LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is fixed, so every notification opens LauncherActivity in a new task.
        // No flags are set, so the shared intent can be sent again from any of them.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 1000002, intent, 0);

        // Title, text and ticker come straight from the message. PRIORITY_MAX applies below API
        // 26, where there are no channels. Auto-cancel removes the notification when it is tapped.
        return new NotificationCompat.Builder(context, "SuperClean_Push")
                .setSmallIcon(R.drawable.ic_notification_small)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .build();
    }
}
