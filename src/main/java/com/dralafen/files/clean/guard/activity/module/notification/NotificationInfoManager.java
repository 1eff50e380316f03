/*
 * Process-wide holder for the list of collected notifications. It is created lazily with
 * double-checked locking, and the volatile field makes the published instance visible across
 * threads.
 */
package com.dralafen.files.clean.guard.activity.module.notification;

import java.util.ArrayList;
import java.util.List;

public class NotificationInfoManager {
    private static volatile NotificationInfoManager instance;

    public List<NotificationInfo> notifications = new ArrayList<>();

    public static NotificationInfoManager getInstance() {
        if (instance == null) {
            synchronized (NotificationInfoManager.class) {
                if (instance == null) {
                    instance = new NotificationInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Marks every entry selected and returns the same live list, so a caller's changes affect the
     * shared one.
     */
    public final List<NotificationInfo> selectAll() {
        for (int i = 0; i < notifications.size(); i++) {
            NotificationInfo item = notifications.get(i);
            item.selected = true;
        }
        return notifications;
    }
}
