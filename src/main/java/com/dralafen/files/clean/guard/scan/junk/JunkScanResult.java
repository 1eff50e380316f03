/*
 * Holds the four lists a junk scan produces: ad cache entries, APK info, .mp4 files of at least 1
 * MiB and app cache entries, each sorted before delivery.
 */
package com.dralafen.files.clean.guard.scan.junk;

import com.dralafen.files.clean.guard.model.AdCacheModel;
import com.dralafen.files.clean.guard.model.ApkInfo;
import com.dralafen.files.clean.guard.model.AppCacheModel;

import java.io.File;
import java.util.List;

public final class JunkScanResult {
	
	public List<AdCacheModel> adCaches;
	public List<ApkInfo> apkInfos;
	public List<File> videoFiles;
	public List<AppCacheModel> appCaches;
}
