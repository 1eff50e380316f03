// Stand-in for TalkingData Ad Tracking (com.tendcloud.appcpa.TalkingDataAppCpa), an attribution
// service that can't be had: it records the app id and channel and logs the custom events.
package com.tendcloud.appcpa;

import android.content.Context;
import android.util.Log;

public class TalkingDataAppCpa {
    private static final String TAG = "TalkingDataAppCpa";
    private static boolean verbose = true;
    private static String appId;
    private static String channel;

    public static void setVerboseLogDisable() {
        verbose = false;
    }

    public static void init(Context context, String appId, String channel) {
        TalkingDataAppCpa.appId = appId;
        TalkingDataAppCpa.channel = channel;
        if (verbose) Log.d(TAG, "init " + appId + " channel " + channel);
    }

    public static void onCustEvent2() {
        custEvent(2);
    }

    public static void onCustEvent3() {
        custEvent(3);
    }

    public static void onCustEvent4() {
        custEvent(4);
    }

    private static void custEvent(int n) {
        Log.i(TAG, "onCustEvent" + n + (appId == null ? " before init" : " channel " + channel));
    }
}
