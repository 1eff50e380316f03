/*
 * Reports whether the device is interactive: from API 20 (KITKAT_WATCH) through
 * PowerManager.isInteractive, on older releases through isScreenOn.
 */
package com.dralafen.files.clean.guard.util;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

public final class PowerUtils {

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ? pm.isInteractive() : pm.isScreenOn();
    }
}
