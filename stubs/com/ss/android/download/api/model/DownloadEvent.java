// Stand-in for the ByteDance ad download library (com.ss.android.download / socialbase), not served:
// the interface the app's AdEvent implements.
package com.ss.android.download.api.model;

import org.json.JSONObject;

public interface DownloadEvent {
    String getEventKey();

    String getLabel();

    String getTag();

    String getRefer();

    String getPageName();

    String getEventType();

    String getActionType();

    String getNativeUrl();

    String getAdScene();

    Object getExtra();

    int getSequence();

    boolean isEnabled();

    boolean isRepeat();

    JSONObject getExtraJson();
}
