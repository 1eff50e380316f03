/*
 * Looks up one package's cache size and reports it through a SizeCallback. Callers set callBack on
 * the shared instance before calling computeCacheSize. That method queries StorageStatsManager for
 * the default volume and the calling user, then passes the cache bytes on through deliver. A
 * PackageStatsObserver instead copies callBack when it is built and answers on its own when the
 * system calls back.
 */
package com.dralafen.files.clean.guard.util;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.os.Process;
import android.os.storage.StorageManager;

/**
 * Cache size of one package, handed to callBack: on Android O and later from StorageStatsManager,
 * before that from PackageStatsObserver given to the hidden getPackageSizeInfo.
 */
public final class StorageStatsHelper {
    private static StorageStatsHelper instance;

    /**
     * Shared by every caller of the singleton; deliver reads it only at delivery time, so it must
     * be set before computeCacheSize runs.
     */
    public SizeCallback callBack;

    public interface SizeCallback {
        void onSizeComputed(long size);
    }

    public static synchronized StorageStatsHelper getInstance() {
        if (instance == null) {
            instance = new StorageStatsHelper();
        }
        return instance;
    }

    public void computeCacheSize(Context context, String packageName) {
        try {
            StorageStatsManager manager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            StorageStats stats = manager.queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle());
            deliver(stats.getCacheBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deliver(long size) {
        callBack.onSizeComputed(size);
    }

    public static final class PackageStatsObserver extends IPackageStatsObserver.Stub {
        private final SizeCallback callBack;

        /** Keeps the helper's callBack of this request: results arrive later, one per observer. */
        public PackageStatsObserver(StorageStatsHelper helper) {
            this.callBack = helper.callBack;
        }

        @Override
        public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
            // A failed or null answer reports nothing; otherwise internal and external cache are
            // summed, so 3145728 + 0 reports 3145728.
            if (succeeded && stats != null) {
                callBack.onSizeComputed(stats.cacheSize + stats.externalCacheSize);
            }
        }
    }
}
