/*
 * Closes any Closeable, skipping null and swallowing every Throwable from close, so finally blocks
 * can call it without checks.
 */
package com.dralafen.files.clean.guard.util;

import java.io.Closeable;

public final class IoUtils {

    public static void closeQuietly(Closeable stream) {
        if (stream == null) {
            return;
        }

        try {
            stream.close();
        } catch (Throwable ignore) {
        }
    }
}
