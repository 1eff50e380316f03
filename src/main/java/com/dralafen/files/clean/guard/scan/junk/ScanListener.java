/*
 * Receives the four kinds of finds a junk scan reports: ad cache entries, APK files with their
 * info, video files and app cache entries, delivered by JunkScanTask from onProgressUpdate.
 */
package com.dralafen.files.clean.guard.scan.junk;

import com.dralafen.files.clean.guard.model.AdCacheModel;
import com.dralafen.files.clean.guard.model.ApkInfo;
import com.dralafen.files.clean.guard.model.AppCacheModel;

import java.io.File;

public interface ScanListener {
	
	void onAdFound(AdCacheModel adCache);
	
	void onApkFound(File file, ApkInfo apkInfo);
	
	void onAppFound(AppCacheModel appCache);
	
	void onFileFound(File file);
}
