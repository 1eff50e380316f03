/*
 * Describes an APK file by its path and size and by whether it is installed, on top of the AppInfo
 * fields.
 */
package com.dralafen.files.clean.guard.model;

public class ApkInfo extends AppInfo {
    public String path;
    public long size;
    public boolean isInstalled;

    public ApkInfo(String path) {
        this.path = path;
    }
}
