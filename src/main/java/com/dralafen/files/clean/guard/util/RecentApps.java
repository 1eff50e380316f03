/*
 * Builds a list of AppInfo for packages that look recently used, picking the source by Android
 * version. Before Lollipop it reads running tasks, and before Nougat it reads the process list
 * from AndroidProcesses. On Nougat and later it queries usage stats for the last twelve hours when
 * NotificationAccessChecker allows it, and otherwise uses the last CacheScanner result or the
 * installed packages in shuffled order. The names are then mapped through DeviceInfo.getAppInfo
 * until a cap is reached.
 */
package com.dralafen.files.clean.guard.util;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dralafen.files.clean.guard.cache.CacheScanner;
import com.dralafen.files.clean.guard.cache.CacheScanner.ScanResult;
import com.dralafen.files.clean.guard.model.AppInfo;
import com.dralafen.files.clean.guard.permission.NotificationAccessChecker;
import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecentApps {

    public static List<AppInfo> listRecentApps(Context context, int max) {
        List<String> runningPackages;
        // SDK less than 5.0
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            runningPackages = new ArrayList<>();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // At most 50 tasks are read, and the package of each base activity is kept;
                // duplicates are not removed, so a package with several tasks appears several
                // times.
                List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(50);
                if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
                    for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
                        if (runningTaskInfo == null || runningTaskInfo.baseActivity == null) {
                            continue;
                        }
                        String pname = runningTaskInfo.baseActivity.getPackageName();
                        if (!TextUtils.isEmpty(pname)) {
                            runningPackages.add(pname);
                        }
                    }
                }
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // SDK less than 7.0
            runningPackages = listRunningPackages();
        } else if (NotificationAccessChecker.isGranted(context)) {
            // SDK 7.0 and later
            runningPackages = listUsageStatsPackages(context);
        } else {
            // Fall back to the last scan result or the installed packages, in random order
            runningPackages = new ArrayList<>();
            ScanResult scanResult = CacheScanner.getInstance().lastResult;
            if (scanResult != null && scanResult.names != null && scanResult.names.size() > 0) {
                runningPackages.addAll(scanResult.names);
            } else {
                runningPackages.addAll(DeviceInfo.listPackageNames(context));
            }
            // Shuffling means the fallback list comes back in a different order on each call.
            Collections.shuffle(runningPackages);
        }

        if (max <= 0) {
            // Math.random is in [0, 1), so the cap falls between 40 and 59; a draw of 0.5 gives 40
            // + 10 = 50.
            max = (int) (40 + Math.random() * 20);
        }
        List<AppInfo> result = new ArrayList<>();
        int appCount = 0;
        // Only names for which getAppInfo returns non-null are counted, and duplicate names are
        // not filtered here.
        for (String packageName : runningPackages) {
            AppInfo appInfo = DeviceInfo.getAppInfo(context, packageName);
            if (appInfo != null) {
                result.add(appInfo);
                ++appCount;
            }
            // The check runs after each add, so the loop stops as soon as the result holds max
            // entries.
            if (appCount >= max) {
                break;
            }
        }

        return result;
    }

    private static List<String> listRunningPackages() {
        List<String> packageNames = new ArrayList<>();
        for (AndroidAppProcess runningPackage : AndroidProcesses.getRunningAppProcesses()) {
            String pname = runningPackage.getPackageName();
            // Empty or null package names from the process list are dropped.
            if (!TextUtils.isEmpty(pname)) {
                packageNames.add(pname);
            }
        }

        return packageNames;
    }

    private static List<String> listUsageStatsPackages(Context context) {
        List<String> names = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            long currentTimeMillis = System.currentTimeMillis();
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            // The window is 1000 * 60 * 60 * 12 = 43,200,000 ms, the twelve hours before now;
            // INTERVAL_BEST lets the system choose the bucket size.
            List<UsageStats> usageStatsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, currentTimeMillis - 1000L * 60 * 60 * 12, currentTimeMillis);
            if (usageStatsList != null && !usageStatsList.isEmpty()) {
                for (UsageStats usageStats : usageStatsList) {
                    // One name is added per UsageStats entry, so a package reported in several
                    // buckets is added several times.
                    names.add(usageStats.getPackageName());
                }
            }
            // Reversing flips the order that queryUsageStats returned; it does not sort by
            // last-used time.
            Collections.reverse(names);
        }

        return names;
    }
}
