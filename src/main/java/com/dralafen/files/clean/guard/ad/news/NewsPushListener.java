/*
 * Receives the news list that NewsPushManager.load delivers for tryPush and turns its first news
 * item into a system notification. It always clears the manager's loading flag first, so a later
 * tick can start another load. A null list is tracked as a failed push result. Otherwise a success
 * is tracked, the push time is stored in the manager and MMKV, and a PushEntry is registered in
 * the manager's entries. The notification then opens LauncherActivity carrying the entry id.
 */
package com.dralafen.files.clean.guard.ad.news;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.launcher.LauncherActivity;
import com.dralafen.files.clean.guard.common.ad.model.AdTextSource;
import com.dralafen.files.clean.guard.common.callback.ValueCallback;
import com.dralafen.files.clean.guard.model.RemoteNewsConfig;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NewsPushListener implements ValueCallback {
    private final NewsPushManager manager;

    public NewsPushListener(NewsPushManager newsPushManager) {
        manager = newsPushManager;
    }

    @Override
    public final void onValue(Object value) {
        // The value is cast unchecked; load passes either null or the ad payload here.
        List<AdTextSource> list = (List<AdTextSource>) value;
        manager.loading = false;
        // Null is the only failure signal; an empty list counts as success but shows nothing and
        // leaves lastPushTime unchanged, so the next tick may try again.
        if (null != list) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("result", "success");
            hashMap.put("success_c", String.valueOf(RemoteNewsConfig.getInstance().pushNewsChannelId));
            hashMap.put("success_os", String.valueOf(Build.VERSION.SDK_INT));
            EventTracker.track(CleanApp.getInstance(), "ad_baidu_cpu_push_result", hashMap);
            for (AdTextSource adTextSource : list) {
                // Only the first item whose advertiser is news is used: the method returns right
                // after handling it, and items from other advertisers are skipped.
                if ("news".equals(adTextSource.getAdvertiser())) {
                    if (adTextSource != null) {
                        String str = "show push news title: ";
                        new StringBuilder(str).append(adTextSource.getSource());
                        // The push time is saved before the notification is built, so the interval
                        // restarts even when no NotificationManager is returned.
                        manager.lastPushTime = System.currentTimeMillis();
                        MMKV.defaultMMKV().encode("news_push_last_time", manager.lastPushTime);
                        Context instance = CleanApp.getInstance();
                        NewsPushManager.PushEntry pushEntry = manager.new PushEntry(adTextSource);
                        // Entries are keyed by id. Two items with the same title share a hash id,
                        // so a later one overwrites the map entry and, through notify with the
                        // same id, replaces the earlier notification.
                        manager.entries.put(Integer.valueOf(pushEntry.id), pushEntry);
                        NotificationManager notificationManager = (NotificationManager) instance.getSystemService(Context.NOTIFICATION_SERVICE);
                        if (notificationManager != null) {
                            // Channels exist only from API 26; the high-importance channel is
                            // created once and reused once registered.
                            if (Build.VERSION.SDK_INT >= 26 && notificationManager.getNotificationChannel("SuperClean_News") == null) {
                                NotificationChannel notificationChannel = new NotificationChannel("SuperClean_News", "热点新闻", NotificationManager.IMPORTANCE_HIGH);
                                notificationChannel.enableLights(true);
                                notificationChannel.enableVibration(true);
                                notificationChannel.setVibrationPattern(new long[]{0});
                                notificationManager.createNotificationChannel(notificationChannel);
                            }
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(instance, "SuperClean_News");
                            builder.setSmallIcon(R.drawable.ic_notification_small);
                            Intent intent = new Intent(instance, LauncherActivity.class);
                            // LauncherActivity receives type 7, source 6 and the entry id as
                            // extras.
                            intent.putExtra("pending_intent_type", 7);
                            intent.putExtra("pending_intent_from", 6);
                            intent.putExtra("pending_intent_news_key", pushEntry.id);
                            // The id is used as the request code, so each news item gets its own
                            // PendingIntent, which can be sent once.
                            PendingIntent activity = PendingIntent.getActivity(instance, pushEntry.id, intent, PendingIntent.FLAG_ONE_SHOT);
                            String source = adTextSource.getSource();
                            String category = adTextSource.getCategory();
                            builder.setContentTitle(source);
                            // The title is the item's source, and the text falls back to the
                            // source when the category is empty.
                            if (TextUtils.isEmpty(category)) {
                                builder.setContentText(source);
                            } else {
                                builder.setContentText(category);
                            }
                            builder.setContentIntent(activity);
                            builder.setLargeIcon(BitmapFactory.decodeResource(instance.getResources(), R.drawable.ic_notification_news));
                            builder.setAutoCancel(true);
                            // On API 26+ the channel importance governs instead of priority.
                            builder.setPriority(NotificationCompat.PRIORITY_MAX);
                            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                            // Auto-cancel removes the notification on tap, and only-alert-once
                            // keeps an update with the same id from alerting again.
                            builder.setOnlyAlertOnce(true);
                            notificationManager.notify(pushEntry.id, builder.build());
                            Map<String, String> showMap = new HashMap<>();
                            showMap.put("title_type", "news");
                            EventTracker.track(instance, "life_notification_show", showMap);
                        }
                    }
                    return;
                }
            }
            return;
        }
        // Reached only for a null list, which load sends when no ad manager or loader is available
        // or the load fails.
        Map<String, String> resultMap = new HashMap<>();
        resultMap.put("result", "failed");
        resultMap.put("failed_c", String.valueOf(RemoteNewsConfig.getInstance().pushNewsChannelId));
        resultMap.put("failed_os", String.valueOf(Build.VERSION.SDK_INT));
        EventTracker.track(CleanApp.getInstance(), "ad_baidu_cpu_push_result", resultMap);
    }
}
