// Stand-in for the ByteDance ad download library (com.ss.android.download / socialbase), not served:
// builds download settings from a JSON object.
package com.ss.android.socialbase.downloader.utils;

import com.ss.android.socialbase.downloader.model.DownloadSettings;

import org.json.JSONObject;

public class SettingsUtils {
    public static DownloadSettings fromJson(JSONObject json) {
        return new DownloadSettings(json);
    }
}
