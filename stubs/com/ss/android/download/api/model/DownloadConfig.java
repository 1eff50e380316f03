// Stand-in for the ByteDance ad download library (com.ss.android.download / socialbase), not served:
// the interface the app's AdConfig implements.
package com.ss.android.download.api.model;

public interface DownloadConfig {
    int getIntervalSeconds();

    int getMaxRetries();

    boolean isEnabled();

    boolean isDebug();
}
