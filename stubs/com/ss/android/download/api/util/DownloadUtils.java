// Stand-in for the ByteDance ad download library (com.ss.android.download / socialbase), not served.
// The stand-in has no source policy of its own: any named source is allowed.
package com.ss.android.download.api.util;

import android.text.TextUtils;

import com.ss.android.socialbase.downloader.model.DownloadSettings;

public class DownloadUtils {
    public static boolean isSourceAllowed(DownloadSettings settings, String source) {
        return !TextUtils.isEmpty(source);
    }
}
