/*
 * Builds and posts one status-bar notification whose topic depends on the hour of day. The
 * constructor picks a topic and then calls initNotificationData, which sets the title, subtitle,
 * button text, icon, ids and a PendingIntent that opens LauncherActivity. sendNotification only
 * reads those fields, so an instance keeps the content built at construction time. Each title is
 * HTML with its key figure wrapped in a red font tag. A per-variant title code travels both in the
 * launch intent and in the show event.
 */
package com.dralafen.files.clean.guard.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.Spanned;
import android.widget.RemoteViews;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.launcher.LauncherActivity;
import com.dralafen.files.clean.guard.scan.junk.JunkScanResult;
import com.dralafen.files.clean.guard.cache.scan.CacheScanController;
import com.dralafen.files.clean.guard.cache.CleanTimeTracker;
import com.dralafen.files.clean.guard.util.SizeFormatter;
import com.dralafen.files.clean.guard.util.RandomUtil;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.dralafen.files.clean.guard.util.DateFormatter;
import com.dralafen.files.clean.guard.util.ThemeColorProvider;
import com.dralafen.files.clean.guard.util.MemoryUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class NotificationModel {

    /**
     * Key used both for the launch intent extra and for the analytics event map, so the opened
     * activity and the event log see the same title code.
     */
    public static final String EXTRA_TITLE_TYPE = "title_type";

    /**
     * Topic codes set by the constructor. TYPE_SPEED is 0, the default value of an unassigned int
     * field.
     */
    private static final int TYPE_SPEED = 0;
    private static final int TYPE_CLEAN_CACHE = 1;
    private static final int TYPE_BATTERY = 2;
    private static final int TYPE_CPU_COOL = 3;

    /**
     * Eight title variants, two per topic: 1 and 2 for speed, 3 and 4 for cache, 5 and 6 for
     * battery, 7 and 8 for CPU.
     */
    private static final int TITLE_TYPE_1 = 1;
    private static final int TITLE_TYPE_2 = 2;
    private static final int TITLE_TYPE_3 = 3;
    private static final int TITLE_TYPE_4 = 4;
    private static final int TITLE_TYPE_5 = 5;
    private static final int TITLE_TYPE_6 = 6;
    private static final int TITLE_TYPE_7 = 7;
    private static final int TITLE_TYPE_8 = 8;

    private Context context;
    private int type;
    private int titleType;
    private PendingIntent pendingIntent;
    private Spanned notificationTitle;
    private String notificationSubtitle;
    private String buttonStr;
    private int notificationIcon;
    /**
     * notificationId and requestcode get the same per-topic value, so posting a topic again
     * replaces its earlier notification instead of adding a second one.
     */
    private int notificationId;
    private int requestcode;
    private int intentType;

    public NotificationModel(Context context) {
        this.context = context;
        // Hour ranges are tested in order and the first match wins. If none matches, type stays at
        // its default 0, so initNotificationData takes the TYPE_SPEED branch.
        if (DateFormatter.isHourInRange(7, 10)) {
            type = TYPE_SPEED;
        } else if (DateFormatter.isHourInRange(10, 14)) {
            type = TYPE_CLEAN_CACHE;
        } else if (DateFormatter.isHourInRange(14, 18)) {
            type = TYPE_BATTERY;
        } else if (DateFormatter.isHourInRange(18, 22)) {
            type = TYPE_CPU_COOL;
        }
        initNotificationData();
    }

    private void initNotificationData() {
        // One coin flip per instance chooses between the two title variants of the chosen topic.
        boolean random = new Random().nextBoolean();
        switch (type) {
            case TYPE_CLEAN_CACHE:
                notificationId = 1992;
                requestcode = 1992;
                notificationIcon = R.drawable.ic_notifi_clean;
                intentType = 1;
                String cacheSize;
                long total = 0;
                // The latest result is read from the shared scan controller. When no result is
                // stored it is null and total stays 0.
                JunkScanResult result = CacheScanController.getInstance().result;
                if (result != null) {
                    total = CleanSectionModel.calculateCacheSize(CleanSectionModel.createCacheList(result));
                }
                // A total of 0 or less, whether there was no scan or an empty one, falls back to a
                // fixed size string, so the title always shows a figure.
                if (total > 0) {
                    cacheSize = SizeFormatter.formatSize(total);
                } else {
                    cacheSize = "568MB";
                }
                if (random) {
                    // Html.fromHtml turns the font tag into a red span around the size text. Every
                    // title below marks its key figure the same way.
                    notificationTitle = Html.fromHtml("发现<font color='" + "#FF0000" + "'>" + cacheSize + "</font>垃圾文件");
                    notificationSubtitle = context.getString(R.string.notification_clean_subtitle1);
                    buttonStr = context.getString(R.string.notification_btn_clean);
                    titleType = TITLE_TYPE_3;
                } else {
                    notificationTitle = Html.fromHtml("<font color='" + "#FF0000" + "'>" + cacheSize + "</font>垃圾文件待清理");
                    notificationSubtitle = context.getString(R.string.notification_clean_subtitle2);
                    buttonStr = context.getString(R.string.notification_btn_clean);
                    titleType = TITLE_TYPE_4;
                }
                break;
            case TYPE_BATTERY:
                notificationId = 1993;
                requestcode = 1993;
                notificationIcon = R.drawable.ic_notifi_battery;
                intentType = 5;
                if (random) {
                    // The count comes from RandomUtil.randomInt with bounds 3 and 10. Whether 10
                    // itself can occur depends on that helper.
                    int count = RandomUtil.randomInt(3, 10);
                    notificationTitle = Html.fromHtml("发现<font color='" + "#FF0000" + "'>" + count + "</font>个耗电后台进程");
                    notificationSubtitle = context.getString(R.string.notification_battery_subtitle1);
                    buttonStr = context.getString(R.string.notification_btn_clean);
                    titleType = TITLE_TYPE_6;
                } else {
                    int count = RandomUtil.randomInt(3, 10);
                    notificationTitle = Html.fromHtml("<font color='" + "#FF0000" + "'>" + count + "</font>个后台程序正在耗电");
                    notificationSubtitle = context.getString(R.string.notification_battery_subtitle2);
                    buttonStr = context.getString(R.string.notification_btn_clean);
                    titleType = TITLE_TYPE_5;
                }
                break;
            case TYPE_CPU_COOL:
                notificationId = 1994;
                requestcode = 1994;
                notificationIcon = R.drawable.ic_notifi_cool;
                intentType = 2;
                if (random) {
                    // CPU figures come from RandomUtil: 60 to 90 for the percent variant, 38 to 43
                    // for the temperature variant.
                    int percent = RandomUtil.randomInt(60, 90);
                    notificationTitle = Html.fromHtml("CPU占用<font color='" + "#FF0000" + "'>" + percent + "%</font>");
                    notificationSubtitle = context.getString(R.string.notification_cool_subtitle1);
                    buttonStr = context.getString(R.string.notification_btn_optimize);
                    titleType = TITLE_TYPE_7;
                } else {
                    int temp = RandomUtil.randomInt(38, 43);
                    notificationTitle = Html.fromHtml("CPU温度<font color='" + "#FF0000" + "'>" + temp + "℃</font>");
                    notificationSubtitle = context.getString(R.string.notification_cool_subtitle2);
                    buttonStr = context.getString(R.string.notification_btn_cool);
                    titleType = TITLE_TYPE_8;
                }
                break;
            case TYPE_SPEED:
            default:
                notificationId = 1991;
                requestcode = 1991;
                notificationIcon = R.drawable.ic_notifi_speed;
                intentType = 4;
                if (random) {
                    // Used memory as a whole percentage of total memory. For example, 3 GB used
                    // out of 4 GB gives 75.
                    int percent = (int) (MemoryUtils.getUsedMemory(context) * 100 / MemoryUtils.getTotalMemory(context));
                    // After a recent clean the shown percentage is reduced by a random 5 to 10
                    // points, so 75 becomes roughly 65 to 70.
                    if (CleanTimeTracker.getInstance().isRecentlyCleaned(1)) {
                        percent -= RandomUtil.randomInt(5, 10);
                    }
                    notificationTitle = Html.fromHtml("手机内存占用<font color='" + "#FF0000" + "'>" + percent + "%</font>");
                    notificationSubtitle = context.getString(R.string.notification_speed_subtitle1);
                    buttonStr = context.getString(R.string.notification_btn_release);
                    titleType = TITLE_TYPE_1;
                } else {
                    int temp = RandomUtil.randomInt(3, 10);
                    notificationTitle = Html.fromHtml("<font color='" + "#FF0000" + "'>" + temp + "</font>个进程正在后台运行");
                    notificationSubtitle = context.getString(R.string.notification_speed_subtitle2);
                    buttonStr = context.getString(R.string.notification_btn_speed);
                    titleType = TITLE_TYPE_2;
                }
                break;
        }
        // Every topic opens LauncherActivity. The extras carry the topic's intent type, the
        // constant 3 under pending_intent_from, and the title variant.
        Intent intent = new Intent(context, LauncherActivity.class);
        intent.putExtra("pending_intent_type", intentType);
        intent.putExtra("pending_intent_from", 3);
        intent.putExtra(EXTRA_TITLE_TYPE, titleType);

        // FLAG_UPDATE_CURRENT replaces the extras of any pending intent already held under this
        // request code, so a reposted topic carries the new title variant. FLAG_ONE_SHOT lets the
        // intent fire only once.
        pendingIntent = PendingIntent.getActivity(context, requestcode, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * One channel id serves every notification from this class. On Android O and later, its alert
     * settings are fixed once the channel is first created.
     */
    private static final String ALERT_CHANNEL_ID = "SuperClean_Alert";

    /**
     * Reads only fields set during construction, so a second call reposts the same content under
     * the same id.
     */
    public void sendNotification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a notification service nothing is posted and no show event is logged.
        if (manager == null) {
            return;
        }
        // On Android O and later the channel must exist before notify is called, or the
        // notification is not displayed.
        createChannelIfNeeded(manager, ALERT_CHANNEL_ID);

        NotificationCompat.Builder builder;
        builder = new NotificationCompat.Builder(context, ALERT_CHANNEL_ID);


        // The visible content is a custom layout. Passing the Spanned title keeps its red span
        // inside the TextView.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.view_notification);
        remoteViews.setTextViewText(R.id.notification_title, notificationTitle);
        remoteViews.setTextViewText(R.id.notification_subtitle, notificationSubtitle);
        remoteViews.setTextViewText(R.id.notification_btn, buttonStr);
        remoteViews.setImageViewResource(R.id.notification_icon, notificationIcon);
        builder.setContent(remoteViews);
        // The subtitle takes the color that ThemeColorProvider reports for the title view. It is
        // set before build, so it is included in the built notification.
        remoteViews.setTextColor(R.id.notification_subtitle, ThemeColorProvider.getInstance(context).getTextColor(remoteViews, R.id.notification_title).color);

        builder.setSmallIcon(R.drawable.ic_notification_small);
        builder.setContentIntent(pendingIntent);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        builder.setAutoCancel(true);
        // PRIORITY_MAX only matters before Android O. From O onward, the channel's IMPORTANCE_HIGH
        // decides how the notification alerts.
        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        // Because the same id is reused, only-alert-once stops a repost from sounding or vibrating
        // again while the earlier one is still shown.
        builder.setOnlyAlertOnce(true);
        Notification notification = builder.build();
        manager.notify(notificationId, notification);

        // The show event is logged only after notify, tagged with the title variant as a string.
        Map<String, String> map = new HashMap<>();
        map.put(EXTRA_TITLE_TYPE, String.valueOf(titleType));
        EventTracker.track(context, "life_notification_show", map);
    }

    private void createChannelIfNeeded(NotificationManager manager, String channelId) {
        // Notification channels exist only from Android O, so on earlier versions there is nothing
        // to create.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationChannel channel = manager.getNotificationChannel(channelId);
        // An existing channel is left untouched, because an app cannot change a channel's
        // importance after it has been created.
        if (channel != null) {
            return;
        }
        NotificationChannel channel1 = new NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
        channel1.enableLights(true);
        channel1.enableVibration(true);

        // The pattern holds only a 0 ms initial delay and no on-duration, so vibration is enabled
        // but no pulse is defined.
        channel1.setVibrationPattern(new long[]{0});
        manager.createNotificationChannel(channel1);
    }

}
