package com.dralafen.files.clean.guard.util;

import android.content.Context;

public final class StatusBarUtil {

    /** In pixels; 0 when the system names no height. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
