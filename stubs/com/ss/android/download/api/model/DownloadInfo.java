// Stand-in for the ByteDance ad download library (com.ss.android.download / socialbase), not served:
// the interface the app's DownloadAdInfo implements.
package com.ss.android.download.api.model;

import com.ss.android.download.api.config.AdEventConfig;
import com.ss.android.download.api.config.TrackerConfig;
import com.ss.android.socialbase.downloader.model.DownloadSettings;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

public interface DownloadInfo {
    long getAdId();

    long getTimestamp();

    long getExpireTime();

    String getLogId();

    String getWebUrl();

    String getDownloadUrl();

    String getTitle();

    String getSource();

    String getMimeType();

    String getModelId();

    String getCategory();

    String getLogExtra();

    String getAppName();

    String getPackageName();

    List<String> getShowTrackUrls();

    List<String> getClickTrackUrls();

    Map<String, String> getHeaders();

    boolean isDeepLink();

    boolean isEnableBackup();

    boolean isEnableDownloadNotify();

    boolean isAd();

    boolean isEnableV3();

    boolean isSilent();

    boolean isValidSource();

    JSONObject getExtraObject();

    JSONObject getExtraJson();

    int getRetryCount();

    int getSourceType();

    int getVersionCode();

    AdEventConfig getAdEvent();

    TrackerConfig getTrackerConfig();

    DownloadSettings getDownloadSettings();
}
