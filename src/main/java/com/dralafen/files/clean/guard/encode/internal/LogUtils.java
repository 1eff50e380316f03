/*
 * Sends debug and error messages to the Android log under the tag Encryption, and drops them
 * unless the shared static flag enabled is true.
 */
package com.dralafen.files.clean.guard.encode.internal;

import android.util.Log;

public final class LogUtils {

    /**
     * Defaults to false, so logging stays off until some caller sets it.
     */
    public static boolean enabled;

    public static void logError(String message) {
        if (enabled){
            Log.e( "Encryption", message);
        }
    }

    public static void logDebug(String message) {
        if (enabled){
            Log.d("Encryption", message);
        }
    }
}
