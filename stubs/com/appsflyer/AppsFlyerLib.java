// Stand-in for AppsFlyer (com.appsflyer), an attribution service that can't be had: it keeps which
// ids it may collect and logs each session report; nothing is sent.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private boolean collectOaid;
    private boolean collectImei;
    private boolean collectAndroidId;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setCollectOaid(boolean collect) {
        collectOaid = collect;
    }

    public void setCollectIMEI(boolean collect) {
        collectImei = collect;
    }

    public void setCollectAndroidID(boolean collect) {
        collectAndroidId = collect;
    }

    public void reportTrackSession(Context context) {
        Log.d("AppsFlyerLib", "track session, collect oaid=" + collectOaid + " imei=" + collectImei + " androidId=" + collectAndroidId);
    }
}
