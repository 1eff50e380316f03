package com.dralafen.files.clean.guard.util;

import java.io.File;

public final class FileDeleter {

    /** Deletes a file, or a folder with all it holds; true when nothing is left. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    public static boolean isDeletable(File file) {
        return file.exists() && file.canWrite();
    }

    public static boolean isAccessibleDir(File dir) {
        return dir != null && dir.isDirectory() && dir.canRead();
    }
}
