package com.dralafen.files.clean.guard.service;

import android.app.Notification;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.dralafen.files.clean.guard.activity.module.notification.NotificationInfo;
import com.dralafen.files.clean.guard.activity.module.notification.NotificationInfoManager;
import com.dralafen.files.clean.guard.activity.module.notification.event.CleanEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Notification access: keeps NotificationInfoManager in step with the other apps' clearable
 * notifications and cancels them on a CleanEvent (channelId holds the notification key).
 */
public class NotificationCleanService extends NotificationListenerService {

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onListenerConnected() {
        StatusBarNotification[] active = getActiveNotifications();
        if (active != null) {
            for (StatusBarNotification sbn : active) {
                onNotificationPosted(sbn);
            }
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !sbn.isClearable() || getPackageName().equals(sbn.getPackageName())) {
            return;
        }
        remove(sbn.getKey());
        Notification notification = sbn.getNotification();
        NotificationInfo info = new NotificationInfo();
        info.id = sbn.getId();
        info.packageName = sbn.getPackageName();
        CharSequence title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
        info.title = title == null ? null : title.toString();
        info.text = text == null ? null : text.toString();
        info.channelId = sbn.getKey();
        info.pendingIntent = notification.contentIntent;
        NotificationInfoManager.getInstance().notifications.add(info);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            remove(sbn.getKey());
        }
    }

    private void remove(String key) {
        List<NotificationInfo> list = NotificationInfoManager.getInstance().notifications;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (key.equals(list.get(i).channelId)) {
                list.remove(i);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCleanEvent(CleanEvent event) {
        if (event.clean) {
            cancelAllNotifications();
        } else {
            cancelNotification(event.packageName);
        }
    }
}
