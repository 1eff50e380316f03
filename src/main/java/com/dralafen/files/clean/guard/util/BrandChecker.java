package com.dralafen.files.clean.guard.util;

import android.os.Build;

import java.util.Locale;

public final class BrandChecker {

    public static boolean isMiui() {
        return "xiaomi".equals(manufacturer());
    }

    public static boolean isVivo() {
        return "vivo".equals(manufacturer());
    }

    /** The vendor ROMs the app ships to as channels of their own. */
    public static boolean isRestrictedBrand() {
        String m = manufacturer();
        return "huawei".equals(m) || "xiaomi".equals(m) || "oppo".equals(m) || "vivo".equals(m);
    }

    private static String manufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
    }
}
