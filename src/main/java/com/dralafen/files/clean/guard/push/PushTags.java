/*
 * Base for push providers. It reads the device id, version name and channel and passes them to the
 * subclass's subscribeTags on the main thread. It also uploads a push token to the server via
 * TokenCreateTask. Subclasses supply only the provider-specific subscription call.
 */
package com.dralafen.files.clean.guard.push;

import android.text.TextUtils;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.common.util.LogTag;
import com.dralafen.files.clean.guard.util.DeviceInfo;

public abstract class PushTags {
    protected LogTag logger = LogTag.forClass(getClass());

    protected abstract void subscribeTags(String deviceId, String versionName, String channel);

    public final void subscribeDefaultTags() {
        // The values are read on the calling thread and captured as finals, so the posted runnable
        // uses exactly the values from this call.
        final String deviceId = DeviceInfo.getDeviceId();
        final String versionName = DeviceInfo.getVersionName(CleanApp.getInstance());
        final String channel = DeviceInfo.getChannel(CleanApp.getInstance());

        new StringBuilder("addTags: ").append(deviceId).append(", ").append(versionName).append(", ").append(channel);

        CleanApp.getInstance().runOnMain(new Runnable() {
            @Override
            public final void run() {
                subscribeTags(deviceId, versionName, channel);
            }
        });
    }

    public final void uploadToken(final int type, final String deviceToken) {
        // A null or empty token is dropped before any request is queued.
        if (TextUtils.isEmpty(deviceToken)) {
            return;
        }

        // The task itself only enqueues the network request, so the main thread is not held for
        // the round trip.
        CleanApp.getInstance().runOnMain(new TokenCreateTask(this, type, deviceToken));
    }
}
