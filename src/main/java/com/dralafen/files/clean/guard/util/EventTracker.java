package com.dralafen.files.clean.guard.util;

import android.content.Context;
import android.util.Log;

import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * The one analytics facade: hands each event to TalkingData and logs it.
 */
public final class EventTracker {
    private static final String TAG = "EventTracker";

    public static void track(Context context, String eventId) {
        track(context, eventId, null);
    }

    public static void track(Context context, String eventId, Map<String, String> params) {
        Map<String, Object> values = params == null ? null : new HashMap<String, Object>(params);
        Log.d(TAG, eventId + (params == null ? "" : " " + params));
        TCAgent.onEvent(context, eventId, "", values);
    }
}
