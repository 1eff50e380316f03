/*
 * Holds a download configuration that is set once through the nested Builder and then read through
 * the interface getters. A caller fills the Builder's fields and calls build(), which reaches the
 * private constructor through the package-level two-argument one. The private constructor copies
 * each builder field into the new instance. The class has no setters.
 */
package com.ss.android.downloadad.ad.info;

import org.json.JSONObject;

public final class AdConfig implements com.ss.android.download.api.model.DownloadConfig {

    private int intervalSeconds;
    private int maxRetries;
    private boolean isEnabled;
    private boolean isDebug;
    private Object extraConfig;
    private boolean isPreload;
    private int timeoutMs;
    private JSONObject settingsJson;
    private Object cacheData;

    @Override
    public final int getIntervalSeconds() {
        return intervalSeconds;
    }

    @Override
    public final int getMaxRetries() {
        return maxRetries;
    }

    @Override
    public final boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public final boolean isDebug() {
        return isDebug;
    }

    /**
     * Fields start at Java defaults (0, false, null), and the ones without public access can be
     * set only from this package.
     */
    public static final class Builder {
        public int intervalSeconds;
        public int maxRetries;
        public boolean isEnabled;
        public boolean isDebug;
        public Object extraConfig;
        public boolean isPreload;
        int timeoutMs;
        JSONObject settingsJson;
        Object cacheData;

        public final AdConfig build() {
            return new AdConfig(this, (byte) 0);
        }
    }

    // Called from Builder.build().
    AdConfig(Builder builder, byte unused) {
        this(builder);
    }

    /**
     * Leaves every field at its Java default, so a config made this way reports a 0 interval, 0
     * retries and false for both flags.
     */
    public AdConfig() {

    }

    private AdConfig(Builder builder) {
        this.intervalSeconds = builder.intervalSeconds;
        this.maxRetries = builder.maxRetries;
        this.isEnabled = builder.isEnabled;
        this.isDebug = builder.isDebug;
        this.extraConfig = builder.extraConfig;
        this.isPreload = builder.isPreload;
        this.timeoutMs = builder.timeoutMs;
        this.settingsJson = builder.settingsJson;
        this.cacheData = builder.cacheData;
    }
}
