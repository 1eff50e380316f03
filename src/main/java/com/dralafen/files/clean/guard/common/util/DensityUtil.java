/*
 * Converts between dp and pixels using the display density of the given context's resources, and
 * reads the screen size in pixels.
 */
package com.dralafen.files.clean.guard.common.util;

import android.content.Context;

public final class DensityUtil {

    /** Rounded to the nearest pixel. */
    public static int dpToPx(Context context, float dp) {
        // For example, 10.3 dp at density 1.5 is 15.45, plus 0.5 is 15.95, truncated to 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2dp(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
