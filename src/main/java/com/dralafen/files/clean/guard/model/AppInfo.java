/*
 * Describes an app by package, name, icon, version and system flag; equality compares packageName
 * only.
 */
package com.dralafen.files.clean.guard.model;

import android.graphics.drawable.Drawable;

public class AppInfo {
    public String packageName;
    public String name;
    public Drawable icon;
    public String versionName;
    public int versionCode = 0;
    public boolean isSystemApp;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AppInfo)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        // Two entries with the same package name count as equal even when their other fields
        // differ.
        return packageName.equals(((AppInfo) o).packageName);
    }
}
