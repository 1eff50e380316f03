package com.dralafen.files.clean.guard.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.model.ApkInfo;
import com.dralafen.files.clean.guard.model.AppInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Device, channel and package facts, and the install / uninstall intents.
 */
public final class DeviceInfo {
    /** Channel of a build whose manifest names none. */
    public static final String DEFAULT_CHANNEL = "guanfang";

    /**
     * The "AF_STORE" manifest meta-data (the key TXAdManager reads too); never null.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String channel = info.metaData == null ? null : info.metaData.getString("AF_STORE");
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DEFAULT_CHANNEL;
    }

    public static String getDeviceId() {
        String id = Settings.Secure.getString(CleanApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /** Lower case, e.g. "huawei", "vivo". */
    public static String getManufacturer(Context context) {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
    }

    /** Null when the package is not installed. */
    public static AppInfo getAppInfo(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            AppInfo info = new AppInfo();
            fill(info, pm, pi);
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    private static void fill(AppInfo info, PackageManager pm, PackageInfo pi) {
        info.packageName = pi.packageName;
        info.versionName = pi.versionName;
        info.versionCode = pi.versionCode;
        if (pi.applicationInfo != null) {
            info.name = String.valueOf(pi.applicationInfo.loadLabel(pm));
            info.icon = pi.applicationInfo.loadIcon(pm);
            info.isSystemApp = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        }
    }

    public static List<String> listPackageNames(Context context) {
        List<String> names = new ArrayList<>();
        for (PackageInfo pi : context.getPackageManager().getInstalledPackages(0)) {
            names.add(pi.packageName);
        }
        return names;
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static Drawable getApkIcon(Context context, ApkInfo apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = pm.getPackageArchiveInfo(apk.path, 0);
        if (pi == null || pi.applicationInfo == null) {
            return null;
        }
        pi.applicationInfo.sourceDir = apk.path;
        pi.applicationInfo.publicSourceDir = apk.path;
        return pi.applicationInfo.loadIcon(pm);
    }

    /** Null when the file is no readable APK. */
    public static ApkInfo getApkInfo(Context context, String path) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = pm.getPackageArchiveInfo(path, 0);
        if (pi == null) {
            return null;
        }
        if (pi.applicationInfo != null) {
            pi.applicationInfo.sourceDir = path;
            pi.applicationInfo.publicSourceDir = path;
        }
        ApkInfo apk = new ApkInfo(path);
        fill(apk, pm, pi);
        apk.size = new File(path).length();
        apk.isInstalled = getAppInfo(context, pi.packageName) != null;
        return apk;
    }

    /** A folder under Android/data named like a package. */
    public static boolean isAppDataDir(File file) {
        return file.isDirectory() && file.getName().indexOf('.') > 0;
    }

    /** Files under Android/data/PACKAGE/cache. */
    public static List<File> getCacheFiles(String packageName) {
        return listFiles(new File(appDataDir(packageName), "cache"));
    }

    /** Files an uninstalled package left under Android/data/PACKAGE. */
    public static List<File> getLeftoverFiles(String packageName) {
        return listFiles(appDataDir(packageName));
    }

    private static File appDataDir(String packageName) {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/" + packageName);
    }

    private static List<File> listFiles(File dir) {
        List<File> result = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    result.addAll(listFiles(f));
                } else {
                    result.add(f);
                }
            }
        }
        return result;
    }

    public static void installApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void uninstallPackage(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
