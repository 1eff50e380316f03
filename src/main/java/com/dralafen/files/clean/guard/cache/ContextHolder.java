/*
 * Lazily created singleton that captures the application object from CleanApp.getInstance() once,
 * on the first getInstance call, and exposes it through the public context field.
 */
package com.dralafen.files.clean.guard.cache;

import android.content.Context;

import com.dralafen.files.clean.guard.CleanApp;

public class ContextHolder {
    private static volatile ContextHolder instance = null;
    public Context context = null;

    private ContextHolder() {
        context = CleanApp.getInstance();
    }

    public static ContextHolder getInstance() {
        if (instance == null) {
            synchronized (ContextHolder.class) {
                if (instance == null) {
                    instance = new ContextHolder();
                }
            }
        }
        return instance;
    }
}
