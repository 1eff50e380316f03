/*
 * Customizes how Umeng push messages are handled. Messages with builder id 1 get the app's own
 * notification from UmengPushManager.buildNotification. Every handled message starts LocalService
 * on the main thread, and notification and custom messages each report their own alive event
 * first. Each override ends by delegating to the superclass, so the library's standard handling
 * still runs after these additions.
 */
package com.dralafen.files.clean.guard.push;

import android.app.Notification;
import android.content.Context;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.analytics.LifecycleStats;
import com.dralafen.files.clean.guard.service.LocalService;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public final class PushMessageHandler extends UmengMessageHandler {
    final UmengPushManager manager;

    public PushMessageHandler(final UmengPushManager manager) {
        this.manager = manager;
    }

    @Override
    public final Notification getNotification(final Context context, final UMessage msg) {
        // Only builder id 1 uses the custom notification. Any other id, or a null message, falls
        // back to the library's default.
        if (msg != null && msg.builder_id == 1) {
            return UmengPushManager.buildNotification(context, msg);
        } else {
            return super.getNotification(context, msg);
        }
    }

    @Override
    public final void handleMessage(final Context context, final UMessage msg) {
        if (msg != null) {
            new StringBuilder("handleMessage, message = ").append(msg.getRaw());
        }

        // Posted through CleanApp.runOnMain before the superclass dispatch. This runs for any
        // message, including a null one.
        CleanApp.getInstance().runOnMain(new Runnable() {
            @Override
            public final void run() {
                LocalService.start(context);
            }
        });

        super.handleMessage(context, msg);
    }

    @Override
    public final void dealWithNotificationMessage(final Context context, final UMessage msg) {
        // The event name tells notification messages apart from custom messages, which report
        // push_um_custom_message.
        LifecycleStats.getInstance().reportAliveEvent("push_um_normal_message");

        super.dealWithNotificationMessage(context, msg);
    }

    @Override
    public final void dealWithCustomMessage(final Context context, final UMessage msg) {
        LifecycleStats.getInstance().reportAliveEvent("push_um_custom_message");

        super.dealWithCustomMessage(context, msg);
    }
}
