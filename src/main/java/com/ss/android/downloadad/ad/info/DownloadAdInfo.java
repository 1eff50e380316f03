/*
 * Carries the full description of an ad-driven download: ad identity and logging data, target URLs
 * and tracking URL lists, request headers, package metadata, behavior flags and downloader
 * settings. Instances are filled through the nested Builder and read through the interface
 * getters. The only derived value is isValidSource(), which turns the extra JSON object into
 * downloader settings and checks the source against them. Three fields are public, so they stay
 * writable after construction.
 */
package com.ss.android.downloadad.ad.info;

import com.ss.android.download.api.config.TrackerConfig;
import com.ss.android.socialbase.downloader.model.DownloadSettings;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class DownloadAdInfo implements com.ss.android.download.api.model.DownloadInfo {

    private long adId;
    /**
     * Public and assigned from the builder, so code holding the instance can overwrite it later,
     * and getExpireTime() returns whatever value is current.
     */
    public long expireTime;
    public String webUrl;
    /**
     * The list is stored as the builder gave it, so it is null when the builder never set it.
     */
    private List<String> showTrackUrls;
    private List<String> clickTrackUrls;
    private com.ss.android.download.api.config.AdEventConfig adEvent;
    private boolean isAd;
    private String title;
    private String category;
    private String logId;
    private String logExtra;
    private int retryCount;
    private boolean enableV3;
    private String downloadUrl;
    private String source;
    private long timestamp;
    private String packageName;
    private boolean isAutoInstall;
    private boolean enableDownloadNotify;
    /**
     * Public like expireTime and webUrl, so getAppName() reflects any later direct assignment.
     */
    public String appName;
    private String mimeType;
    private int sourceType;
    private boolean enableBackup;
    private JSONObject extraObject;
    private JSONObject extraJson;
    /**
     * Stored without copying, so entries added to the builder's map after build() also show up
     * here.
     */
    private Map<String, String> headers;
    private TrackerConfig trackerConfig;
    private boolean isDeepLink;
    private boolean isSilent;
    private String modelId;
    private int versionCode;
    private DownloadSettings downloadSettings;

    @Override
    public final long getAdId() {
        return adId;
    }

    @Override
    public final String getLogId() {
        return logId;
    }

    @Override
    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public final long getExpireTime() {
        return expireTime;
    }

    @Override
    public final String getWebUrl() {
        return webUrl;
    }

    @Override
    public final List<String> getShowTrackUrls() {
        return showTrackUrls;
    }

    @Override
    public final String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String getSource() {
        return source;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public final boolean isDeepLink() {
        return isDeepLink;
    }

    @Override
    public final boolean isEnableBackup() {
        return enableBackup;
    }

    @Override
    public final boolean isEnableDownloadNotify() {
        return enableDownloadNotify;
    }

    @Override
    public final String getMimeType() {
        return mimeType;
    }

    @Override
    public final String getModelId() {
        return modelId;
    }

    @Override
    public final JSONObject getExtraObject() {
        return extraObject;
    }

    @Override
    public final boolean isAd() {
        return isAd;
    }

    @Override
    public final int getRetryCount() {
        return retryCount;
    }

    @Override
    public final String getCategory() {
        return category;
    }

    @Override
    public final boolean isEnableV3() {
        return enableV3;
    }

    @Override
    public final String getLogExtra() {
        return logExtra;
    }

    @Override
    public final String getAppName() {
        return appName;
    }

    @Override
    public final String getPackageName() {
        return packageName;
    }

    @Override
    public final com.ss.android.download.api.config.AdEventConfig getAdEvent() {
        return adEvent;
    }

    @Override
    public final List<String> getClickTrackUrls() {
        return clickTrackUrls;
    }

    @Override
    public final JSONObject getExtraJson() {
        return extraJson;
    }

    @Override
    public final int getSourceType() {
        return sourceType;
    }

    @Override
    public final TrackerConfig getTrackerConfig() {
        return trackerConfig;
    }

    @Override
    public final boolean isSilent() {
        return isSilent;
    }

    @Override
    public final DownloadSettings getDownloadSettings() {
        return downloadSettings;
    }

    // Checks the source against the settings built from the extra object.
    @Override
    public final boolean isValidSource() {
        // Builds a fresh settings object from extraObject on each call instead of using the
        // downloadSettings field, so the two are independent. The result depends on
        // DownloadUtils.isSourceAllowed, given that settings object and the source string.
        return com.ss.android.download.api.util.DownloadUtils.isSourceAllowed(com.ss.android.socialbase.downloader.utils.SettingsUtils.fromJson(extraObject),
                source);
    }


    @Override
    public final int getVersionCode() {
        return versionCode;
    }

    /**
     * Defaults differ from plain Java defaults: deep links, backup, auto-install and V3 start
     * enabled, download notification starts disabled, and versionCode starts at 2. A builder with
     * none of these set still passes those values into the built object.
     */
    public static final class Builder {
        public long adId;
        /**
         * Package-level, like logId, headers and several others, so only code in this package can
         * set the timestamp before build().
         */
        long timestamp;
        public long expireTime;
        public String webUrl;
        List<String> showTrackUrls;
        String downloadUrl;
        public String title;
        public String source;
        Map<String, String> headers;
        boolean isDeepLink = true;
        public boolean enableBackup = true;
        boolean enableDownloadNotify = false;
        String mimeType;
        String modelId;
        JSONObject extraObject;
        boolean isAutoInstall = true;
        public boolean isAd;
        public int retryCount;
        public String category;
        public boolean enableV3 = true;
        String logId;
        public String logExtra;
        public String appName;
        public String packageName;
        public com.ss.android.download.api.config.AdEventConfig adEvent;
        List<String> clickTrackUrls;
        public JSONObject extraJson;
        public int sourceType;
        TrackerConfig trackerConfig;
        public boolean isSilent;
        DownloadSettings downloadSettings;
        /**
         * Copied unchanged into the built object unless code in this package assigns another value
         * first.
         */
        int versionCode = 2;

        public final DownloadAdInfo build() {
            return new DownloadAdInfo(this, (byte) 0);
        }
    }

    // Called from Builder.build().
    DownloadAdInfo(Builder builder, byte unused) {
        this(builder);
    }

    /**
     * Assigns each builder field exactly once. A new field has to be added both to the Builder and
     * here, or the built object keeps the Java default instead of the builder value.
     */
    private DownloadAdInfo(Builder builder) {
        this.adId = builder.adId;
        this.expireTime = builder.expireTime;
        this.enableV3 = builder.enableV3;
        this.sourceType = builder.sourceType;
        this.logExtra = builder.logExtra;
        this.appName = builder.appName;
        this.packageName = builder.packageName;
        this.adEvent = builder.adEvent;
        this.clickTrackUrls = builder.clickTrackUrls;
        this.extraJson = builder.extraJson;

        this.webUrl = builder.webUrl;
        this.showTrackUrls = builder.showTrackUrls;
        this.downloadUrl = builder.downloadUrl;
        this.title = builder.title;
        this.source = builder.source;
        this.headers = builder.headers;
        this.isDeepLink = builder.isDeepLink;
        this.enableBackup = builder.enableBackup;
        this.enableDownloadNotify = builder.enableDownloadNotify;
        // extraObject is the input that isValidSource() later converts to settings, so a null here
        // reaches SettingsUtils.fromJson on every check.
        this.extraObject = builder.extraObject;
        this.isAutoInstall = builder.isAutoInstall;
        this.mimeType = builder.mimeType;
        this.modelId = builder.modelId;
        this.isAd = builder.isAd;
        this.retryCount = builder.retryCount;
        this.category = builder.category;

        this.trackerConfig = builder.trackerConfig;
        this.isSilent = builder.isSilent;
        // Stored as supplied, separate from the settings that isValidSource() derives from
        // extraObject.
        this.downloadSettings = builder.downloadSettings;
        this.logId = builder.logId;
        this.timestamp = builder.timestamp;
        this.versionCode = builder.versionCode;
    }
}
