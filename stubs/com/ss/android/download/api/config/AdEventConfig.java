// Stand-in for the ByteDance ad download library (com.ss.android.download / socialbase), not served:
// a type the app's DownloadAdInfo only holds.
package com.ss.android.download.api.config;

public interface AdEventConfig {
}
