// Stand-in for the ByteDance ad download library (com.ss.android.download / socialbase), not served:
// download settings read from a JSON object.
package com.ss.android.socialbase.downloader.model;

import org.json.JSONObject;

public class DownloadSettings {
    private final JSONObject json;

    public DownloadSettings(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

}
