package com.dralafen.files.clean.guard.util;

import android.app.ActivityManager;
import android.content.Context;

/** RAM in bytes. */
public final class MemoryUtils {

    public static long getTotalMemory(Context context) {
        return memoryInfo(context).totalMem;
    }

    public static long getUsedMemory(Context context) {
        ActivityManager.MemoryInfo info = memoryInfo(context);
        return info.totalMem - info.availMem;
    }

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }
}
