/*
 * Registers the app with the Xiaomi push client and subscribes the device to three topics through
 * the shared flow in PushTags. One lazily created instance serves all callers, but registration is
 * static and needs only the Application.
 */
package com.dralafen.files.clean.guard.push;

import android.app.Application;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.R;
import com.xiaomi.mipush.sdk.MiPushClient;

public class MiPushManager extends PushTags {
    private static volatile MiPushManager instance;

    /**
     * Double-checked locking. The volatile field lets the first check, made outside the lock, see
     * a fully built instance. The second check inside the lock stops two threads from each
     * creating one.
     */
    public static MiPushManager getInstance() {
        if (instance == null) {
            synchronized (MiPushManager.class) {
                if (instance == null) {
                    instance = new MiPushManager();
                }
            }
        }
        return instance;
    }

    private MiPushManager() {
    }

    public static void register(final Application application) {
        // The app id and key are read from string resources at call time.
        MiPushClient.registerPush(application, application.getString(R.string.xiaomi_push_app_id), application.getString(R.string.xiaomi_push_app_key));
    }

    @Override
    public final void subscribeTags(final String deviceId, final String versionName, final String channel) {
        // Each of the three values becomes its own topic, and the last argument is passed as null
        // for every subscription.
        MiPushClient.subscribe(CleanApp.getInstance(), deviceId, null);
        MiPushClient.subscribe(CleanApp.getInstance(), versionName, null);
        MiPushClient.subscribe(CleanApp.getInstance(), channel, null);
    }
}
