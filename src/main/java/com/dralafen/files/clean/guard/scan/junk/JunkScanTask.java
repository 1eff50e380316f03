/*
 * Runs a full junk scan in the background. It walks all of external storage for APK and .mp4
 * files, builds the ad cache list, measures cache folders under Android/data, and pads the app
 * list from recently used apps when few are found. Each find is wrapped in a ScanResult tagged 0
 * to 3, which onProgressUpdate turns back into ScanListener calls on the main thread. onPreExecute
 * records a start time, and onPostExecute uses it to report a bucketed scan duration through
 * EventTracker after delivering the sorted JunkScanResult and posting an EventCodes event.
 */
package com.dralafen.files.clean.guard.scan.junk;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.dralafen.files.clean.guard.cache.scan.AdCacheSizeComparator;
import com.dralafen.files.clean.guard.cache.scan.ApkSizeComparator;
import com.dralafen.files.clean.guard.cache.scan.AppCacheSizeComparator;
import com.dralafen.files.clean.guard.cache.scan.ExternalCacheScanner;
import com.dralafen.files.clean.guard.cache.scan.FileSizeComparator;
import com.dralafen.files.clean.guard.common.callback.ValueCallback;
import com.dralafen.files.clean.guard.common.util.LogTag;
import com.dralafen.files.clean.guard.holder.EventCodes;
import com.dralafen.files.clean.guard.model.AdCacheModel;
import com.dralafen.files.clean.guard.model.ApkInfo;
import com.dralafen.files.clean.guard.model.AppCacheModel;
import com.dralafen.files.clean.guard.model.AppInfo;
import com.dralafen.files.clean.guard.util.DeviceInfo;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.dralafen.files.clean.guard.util.FileDeleter;
import com.dralafen.files.clean.guard.util.RandomUtil;
import com.dralafen.files.clean.guard.util.RecentApps;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class JunkScanTask extends AsyncTask<Object, ScanResult, JunkScanResult> {
	
	private ScanListener scanListener;
	private Context context;
	private ValueCallback<JunkScanResult> listener;
	
	private long startTime;
	
	private LogTag logger = LogTag.forClass(getClass());
	
	public JunkScanTask(Context context, ValueCallback<JunkScanResult> listener) {
		this.context = context;
		this.listener = listener;
		this.scanListener = null;
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		
		// Set on the main thread before the background work starts, so the reported duration
		// covers the whole task, including queueing and delivery.
		startTime = System.currentTimeMillis();
	}
	
	@Override
	protected final JunkScanResult doInBackground(Object[] params) {
		long start = System.currentTimeMillis();
		
		// progress types: 0 apk, 1 video, 2 ad cache, 3 app cache
		final ScanListener sl = scanListener == null ? null : new ScanListener() {
			@Override
			public void onApkFound(File file, ApkInfo apkInfo) {
				ScanResult temp = new ScanResult(0, file);
				temp.apkInfo = apkInfo;
				JunkScanTask.this.publishProgress(temp);
			}
			
			@Override
			public void onFileFound(File file) {
				ScanResult temp = new ScanResult(1, file);
				JunkScanTask.this.publishProgress(temp);
			}
			
			@Override
			public void onAdFound(AdCacheModel adCache) {
				ScanResult temp = new ScanResult(2, null);
				temp.adCache = adCache;
				JunkScanTask.this.publishProgress(temp);
			}
			
			@Override
			public void onAppFound(AppCacheModel appCache) {
				ScanResult temp = new ScanResult(3, null);
				temp.appCache = appCache;
				JunkScanTask.this.publishProgress(temp);
			}
		};
		
		Context appContext = JunkScanTask.this.context;
		File externalStorageDir = Environment.getExternalStorageDirectory();
		File androidDir = new File(externalStorageDir, "Android");
		File androidDatDir = new File(androidDir, "data");
		
		List<ApkInfo> apks = new ArrayList<>();
		List<File> videos = new ArrayList<>();
		
		List<AppCacheModel> appCaches = new ArrayList<>();
		
		// Breadth-first walk of the whole external storage tree. Folders that cannot be listed
		// yield null or empty arrays and are skipped.
		LinkedList<File> temp = new LinkedList<>();
		temp.add(externalStorageDir);
		do {
			File file = temp.pop();
			
			File[] files = file.listFiles();
			if (files == null || files.length == 0) {
				continue;
			}

			for (File f : files) {
				if (f.isDirectory()) {
					// The Android/data subtree is left out here because app folders are measured
					// one by one further below.
					if (!f.equals(androidDatDir)) {
						temp.add(f);
					}
					continue;
				}
				
				String fileAbsolutePath = f.getAbsolutePath();
				if (TextUtils.isEmpty(fileAbsolutePath)) {
					continue;
				}
				
				// Suffix checks are case-sensitive, so "x.APK" or "x.MP4" are not matched. An APK
				// is kept only when getApkInfo returns info for it, and an .mp4 only when it is at
				// least 1024 * 1024 = 1,048,576 bytes.
				if (fileAbsolutePath.endsWith(".apk")) {
					ApkInfo apk = DeviceInfo.getApkInfo(appContext, fileAbsolutePath);
					if (apk != null) {
						apks.add(apk);
						if (sl != null) {
							sl.onApkFound(f, apk);
						}
					}
				} else if (fileAbsolutePath.endsWith(".mp4")) {
					if (f.length() >= 1024 * 1024) {
						videos.add(f);
						if (sl != null) {
							sl.onFileFound(f);
						}
					}
				}
			}
		} while (!temp.isEmpty());
		
		// Ad cache entries do not come from the walk. They are built in one call and reported
		// together after it.
		List<AdCacheModel> adCaches = AdCacheModel.createAdCacheList();
		if (sl != null) {
			for (AdCacheModel adCache : adCaches) {
				sl.onAdFound(adCache);
			}
		}
		
		// Records every package already listed, so the recent-app padding below never adds the
		// same package twice.
		Set<String> pkgs = new HashSet<>();
		File[] files = androidDatDir.listFiles();
		if (files != null && files.length > 0) {
			for (File file : files) {
				if (!FileDeleter.isAccessibleDir(file)) {
					continue;
				}
				
				if (!DeviceInfo.isAppDataDir(file)) {
					continue;
				}
				
				String name = file.getName();
				if (TextUtils.isEmpty(name)) {
					continue;
				}
				
				// This app's own folder and the com.tencent.mm folder are never listed as app
				// caches.
				if (name.equals(appContext.getPackageName())) {
					continue;
				}
				
				if ("com.tencent.mm".equals(name)) {
					continue;
				}
				
				AppCacheModel appCache = ExternalCacheScanner.buildAppCacheModel(appContext, name);
				// An entry is kept only when buildAppCacheModel returns one with a size above
				// 1024.
				if (appCache != null && appCache.size > 1024) {
					appCaches.add(appCache);
					pkgs.add(name);
					
					if (sl != null) {
						sl.onAppFound(appCache);
					}
				}
			}
		}
		
		// With fewer than 6 real entries, estimated entries for recent apps are added. The size
		// check comes before each addition, so the list can reach maxCount + 1. For example, with
		// 3 real entries and maxCount 10, additions continue until the size is 11, and the next
		// iteration breaks.
		if (appCaches.size() < 6) {
			List<AppInfo> recentApps = RecentApps.listRecentApps(appContext, 20);
			
			final int maxCount = RandomUtil.randomInt(8, 12);
			for (AppInfo recentApp : recentApps) {
				if (appCaches.size() > maxCount) {
					break;
				}

				if (!pkgs.contains(recentApp.packageName)) {
					// A package is marked as seen even when buildEstimatedModel returns null, so
					// it is not tried again.
					pkgs.add(recentApp.packageName);

					AppCacheModel appCache = ExternalCacheScanner.buildEstimatedModel(appContext, recentApp.packageName);
					if (appCache != null) {
						appCaches.add(appCache);

						if (sl != null) {
							sl.onAppFound(appCache);
						}
					}
				}
			}
		}
		
		// Each list is ordered by its size comparator, and only non-empty lists are sorted.
		if (!appCaches.isEmpty()) {
			Collections.sort(appCaches, AppCacheSizeComparator.instance);
		}
		
		if (!apks.isEmpty()) {
			Collections.sort(apks, ApkSizeComparator.instance);
		}
		
		if (!adCaches.isEmpty()) {
			Collections.sort(adCaches, AdCacheSizeComparator.instance);
		}
		
		if (!videos.isEmpty()) {
			Collections.sort(videos, FileSizeComparator.instance);
		}
		
		JunkScanResult result = new JunkScanResult();
		result.appCaches = appCaches;
		result.apkInfos = apks;
		result.videoFiles = videos;
		result.adCaches = adCaches;

		long end = System.currentTimeMillis();
		long duration = end - start;
		new StringBuilder("duration = ").append(duration);
		
		return result;
	}
	
	@Override
	protected final void onProgressUpdate(ScanResult[] values) {
		super.onProgressUpdate(values);
		
		if ((values == null) || (values.length <= 0)) {
			return;
		}
		
		ScanResult result = values[0];
		// Maps the type tag set in doInBackground back to its ScanListener method. A tag outside 0
		// to 3 is ignored.
		if (result.type == 1) {
			if (scanListener != null) {
				scanListener.onFileFound(result.file);
			}
		} else if (result.type == 0) {
			if (scanListener != null) {
				scanListener.onApkFound(result.file, result.apkInfo);
			}
		} else if (result.type == 2) {
			if (scanListener != null) {
				scanListener.onAdFound(result.adCache);
			}
		} else if (result.type == 3) {
			if (scanListener != null) {
				scanListener.onAppFound(result.appCache);
			}
		}
	}
	
	@Override
	protected final void onPostExecute(JunkScanResult result) {
		super.onPostExecute(result);
		
		if (listener != null) {
			listener.onValue(result);
		}
		
		org.greenrobot.eventbus.EventBus.getDefault().post(new EventCodes());
		
		long endTime = System.currentTimeMillis();
		// Integer division truncates to whole seconds, so a 9.9 s scan counts as 9.
		long timeDuration = (endTime - startTime) / 1000;
		
		Map<String, String> map = new HashMap<>();
		// Durations are bucketed for the "time_duration" value. Values below 10 are reported as
		// they are, 10 to 99 are rounded down to tens (57 gives "50"), 100 to 999 to hundreds (345
		// gives "300"), and 1000 or more all become "1000".
		if (timeDuration <= 0) {
			map.put("time_duration", String.valueOf(timeDuration));
		} else if (timeDuration < 10) {
			map.put("time_duration", String.valueOf(timeDuration));
		} else if (timeDuration < 100) {
			long temp = timeDuration / 10;
			map.put("time_duration", String.valueOf(temp * 10));
		} else if (timeDuration < 1000) {
			long temp = timeDuration / 100;
			map.put("time_duration", String.valueOf(temp * 100));
		} else {
			map.put("time_duration", "1000");
		}
		EventTracker.track(context, "scan_file_duration", map);
	}
}
