/*
 * Builds a JunkScanResult of ad caches and per-app caches, reporting each find to an optional
 * ScanListener as it goes. App caches come first from directories under external storage
 * Android/data with measured sizes, for up to about 4 seconds. After that, entries are given
 * random sizes until a random limit is reached. If fewer than 6 app entries result, recent apps
 * are added with random sizes. Both lists are sorted largest first before being returned, and the
 * APK and video lists are left empty.
 */
package com.dralafen.files.clean.guard.cache.scan;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.dralafen.files.clean.guard.scan.junk.JunkScanResult;
import com.dralafen.files.clean.guard.scan.junk.ScanListener;
import com.dralafen.files.clean.guard.model.AdCacheModel;
import com.dralafen.files.clean.guard.model.AppCacheModel;
import com.dralafen.files.clean.guard.model.AppInfo;
import com.dralafen.files.clean.guard.util.DeviceInfo;
import com.dralafen.files.clean.guard.util.FileDeleter;
import com.dralafen.files.clean.guard.util.RandomUtil;
import com.dralafen.files.clean.guard.util.RecentApps;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ExternalCacheScanner {

    /**
     * Blocking and slow by design, because of the 50 ms pauses per reported item, so it should run
     * off the main thread. l may be null, and then nothing is reported and the ad pauses are
     * skipped.
     */
    public static JunkScanResult scanCache(Context context, ScanListener l) {
        List<AppCacheModel> appCacheList = new ArrayList<>();
        List<AdCacheModel> adCacheList = AdCacheModel.createAdCacheList();

        // report advertisement caches first
        if (l != null) {
            for (AdCacheModel adCache : adCacheList) {
                try {
                    // An interrupt is caught and printed and the loop goes on; the thread's
                    // interrupt status is cleared.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                l.onAdFound(adCache);
            }
        }

        // find cache by scanning external storages
        final File externalDir = new File(Environment.getExternalStorageDirectory(), "Android");
        final String dir = "data";
        File dataDir = new File(externalDir, dir);
        // listFiles returns null when the directory is missing or cannot be read, which leaves
        // cachePackages empty.
        final File[] files = dataDir.listFiles();

        List<String> cachePackages = new ArrayList<>();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (FileDeleter.isDeletable(file) && DeviceInfo.isAppDataDir(file)) {
                    final String packageName = file.getName();
                    if (!TextUtils.isEmpty(packageName)
                            && !packageName.equals(context.getPackageName())) {
                        cachePackages.add(packageName);
                    }
                }
            }
        }

        // find accurate cache info in external files dir
        Set<String> mightInstalledPackages = new HashSet<>();
        // mightInstalledPackages records the packages already reported, so the recent-app pass
        // below does not add them twice.
        if (cachePackages.size() > 0) {
            long start = System.currentTimeMillis();
            boolean accurateDetection = true;
            int limit = RandomUtil.randomInt(8, 12);
            for (String pkg : cachePackages) {

                if (accurateDetection) {
                    AppCacheModel cache = buildAppCacheModel(context, pkg);
                    // Caches of 1024 bytes or less are dropped.
                    if (cache != null && cache.size > 1024) {
                        appCacheList.add(cache);
                        mightInstalledPackages.add(pkg);
                        if (l != null) {
                            l.onAppFound(cache);
                        }
                    }

                    // after 4 seconds, switch to estimated sizes
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 4 * 1000) {
                        accurateDetection = false;
                    }
                } else {
                    // Stops at the limit. With limit 10 and 7 measured entries, at most 3
                    // estimated ones are added before the break.
                    if (appCacheList.size() < limit) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // The size of this entry is random, not read from disk.
                        AppCacheModel cacheModel = buildEstimatedModel(context, pkg);
                        if (cacheModel != null) {
                            appCacheList.add(cacheModel);
                            mightInstalledPackages.add(pkg);
                            if (l != null) {
                                l.onAppFound(cacheModel);
                            }
                        }
                    } else {
                        break;
                    }
                }
            }
        }

        // supplement with recent apps
        if (appCacheList.size() < 6) {
            List<AppInfo> recentApps = RecentApps.listRecentApps(context, 20);

            int limit = RandomUtil.randomInt(8, 12);
            for (AppInfo info : recentApps) {
                if (appCacheList.size() > limit) {
                    break;
                }
                if (mightInstalledPackages.contains(info.packageName)) {
                    continue;
                } else {
                    // Marked as seen even when buildEstimatedModel returns null below, so the
                    // package is not tried again.
                    mightInstalledPackages.add(info.packageName);
                }

                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                AppCacheModel cache = buildEstimatedModel(context, info.packageName);
                if (cache != null) {
                    appCacheList.add(cache);
                    if (l != null) {
                        l.onAppFound(cache);
                    }
                }
            }
        }

        if (!appCacheList.isEmpty()) {
            // Sorted only after all listener calls, so the listener sees items in the order they
            // were found, not by size.
            Collections.sort(appCacheList, AppCacheSizeOrder.instance);
        }

        if (!adCacheList.isEmpty()) {
            Collections.sort(adCacheList, AdCacheSizeOrder.instance);
        }

        JunkScanResult result = new JunkScanResult();
        result.appCaches = appCacheList;
        result.apkInfos = new ArrayList<>();
        result.videoFiles = new ArrayList<>();
        result.adCaches = adCacheList;
        return result;
    }

    /**
     * Returns null for an empty name, an unknown package, a system app, or a package with no cache
     * files. Otherwise the size comes from the files passed to AppCacheModel.
     */
    public static AppCacheModel buildAppCacheModel(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        AppInfo appInfo = DeviceInfo.getAppInfo(context, packageName);
        if (appInfo == null || appInfo.isSystemApp) {
            return null;
        } else {
            List<File> cacheFiles = DeviceInfo.getCacheFiles(packageName);
            if (cacheFiles == null || cacheFiles.size() == 0) {
                return null;
            } else {
                AppCacheModel cacheModel = new AppCacheModel(cacheFiles);
                cacheModel.name = appInfo.name;
                cacheModel.packageName = appInfo.packageName;
                cacheModel.versionName = appInfo.versionName;
                cacheModel.versionCode = appInfo.versionCode;
                cacheModel.isSystemApp = appInfo.isSystemApp;
                return cacheModel;
            }
        }
    }

    /**
     * Same null cases as buildAppCacheModel apart from cache files. The size is random: 5 to 80
     * MiB plus 100 to 1000 KiB. Example: draws of 10 and 500 give 10 485 760 + 512 000 = 10 997
     * 760 bytes.
     */
    public static AppCacheModel buildEstimatedModel(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        AppInfo appInfo = DeviceInfo.getAppInfo(context, packageName);
        if (appInfo == null || appInfo.isSystemApp) {
            return null;
        } else {
            long size = 1048576L * RandomUtil.randomInt(5, 80) + 1024L * RandomUtil.randomInt(100, 1000);
            AppCacheModel cacheModel = new AppCacheModel(size);
            cacheModel.name = appInfo.name;
            cacheModel.packageName = appInfo.packageName;
            cacheModel.versionName = appInfo.versionName;
            cacheModel.versionCode = appInfo.versionCode;
            // Always false here, since system apps already returned null above.
            cacheModel.isSystemApp = appInfo.isSystemApp;
            return cacheModel;
        }
    }

}
