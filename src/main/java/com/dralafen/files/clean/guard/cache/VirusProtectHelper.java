package com.dralafen.files.clean.guard.cache;

import android.text.TextUtils;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.util.VirusDatabase;
import com.tencent.mmkv.MMKV;

/**
 * Reports virus-protection readiness from two sources: whether VirusDatabase returns a non-empty
 * version string, and whether the virus_protect flag is set in the default MMKV store.
 * enableVirusProtect turns that flag on.
 */
public class VirusProtectHelper {
    private static volatile VirusProtectHelper instance;

    public static VirusProtectHelper getInstance() {
        if (instance == null) {
            synchronized (VirusProtectHelper.class) {
                if (instance == null) {
                    instance = new VirusProtectHelper();
                }
            }
        }
        return instance;
    }

    private VirusProtectHelper() {
    }

    public static int getVirusProtectState() {
        // Counts from 0: one is added when the database has a version and one when protection is
        // not yet enabled, giving 0, 1 or 2. E.g. a ready database with protection off gives 2.
        // The getInstance calls only create the instance, since both checks are static.
        int state = 0;
        getInstance();
        if (isVirusDbReady()) {
            state++;
        }
        getInstance();
        if (!isVirusProtectEnabled()) {
            state++;
        }
        return state;
    }

    public static boolean isVirusDbReady() {
        String version = VirusDatabase.getVersion(CleanApp.getInstance());
        if (!TextUtils.isEmpty(version)) {
            return true;
        }
        return false;
    }

    public static boolean isVirusProtectEnabled() {
        return MMKV.defaultMMKV().decodeBool("virus_protect", false);
    }

    public static void enableVirusProtect() {
        MMKV.defaultMMKV().encode("virus_protect", true);
    }
}
