/*
 * Holds a lazily created singleton whose cachedOaid is read from MMKV when the singleton is built.
 * It also offers a static initOaid that starts the JLibrary entry point with the application.
 */
package com.dralafen.files.clean.guard.cache;

import android.app.Application;

import com.bun.miitmdid.core.JLibrary;
import com.dralafen.files.clean.guard.common.util.LogTag;
import com.tencent.mmkv.MMKV;

public class OaidHelper {
    private LogTag logger = LogTag.forClass(this.getClass());

    private static volatile OaidHelper instance;
    private String cachedOaid = MMKV.defaultMMKV().decodeString("oaid_cached", null);

    public static OaidHelper getInstance() {
        if (instance == null) {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper();
                }
            }
        }
        return instance;
    }

    private OaidHelper() {}

    /**
     * Any exception from InitEntry is caught and ignored, so callers get no signal that
     * initialization failed.
     */
    public static void initOaid(Application app) {
        try {
            JLibrary.InitEntry(app);
        } catch (Exception e) {
        }
    }
}
