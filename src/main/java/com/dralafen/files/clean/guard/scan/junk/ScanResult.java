/*
 * Carries one scan finding from ScanTask's background thread to its progress handler. The type
 * field says which field is filled: 0 for apkInfo with file, 1 for file only, 2 for adCache and 3
 * for appCache.
 */
package com.dralafen.files.clean.guard.scan.junk;

import com.dralafen.files.clean.guard.model.AdCacheModel;
import com.dralafen.files.clean.guard.model.ApkInfo;
import com.dralafen.files.clean.guard.model.AppCacheModel;

import java.io.File;

public final class ScanResult {
    public ApkInfo apkInfo;
    public File file;
    public int type;
    public AdCacheModel adCache;
    public AppCacheModel appCache;

    public ScanResult(int type, File file) {
        this.type = type;
        this.file = file;
    }
}
