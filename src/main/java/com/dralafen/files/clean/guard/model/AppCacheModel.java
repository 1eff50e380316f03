/*
 * Holds an app's cache files and their total byte size, which is summed from File.length when the
 * object is built; a null list gives size 0.
 */
package com.dralafen.files.clean.guard.model;

import java.io.File;
import java.util.List;

public class AppCacheModel extends AppInfo {
    public List<File> data;
    public long size;

    public AppCacheModel(List<File> data) {
        this.data = data;
        long size = 0;
        if (data != null) {
            for (File file : data) {
                size += file.length();
            }
        }
        this.size = size;
    }

    /**
     * Takes a size that is already computed and leaves data null.
     */
    public AppCacheModel(long size) {
        this.size = size;
    }
}
