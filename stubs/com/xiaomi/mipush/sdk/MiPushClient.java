// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk), a service that can't be had: registration and
// topic subscriptions are logged; no registration id or message ever arrives.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class MiPushClient {
    private static final String TAG = "MiPushClient";

    public static void registerPush(Context context, String appId, String appKey) {
        Log.d(TAG, "registerPush " + appId + ": no push service here");
    }

    public static void subscribe(Context context, String topic, String category) {
        Log.d(TAG, "subscribe " + topic);
    }
}
