/*
 * Size comparator for File that puts longer files first, using File.length(); files that do not
 * exist count as length 0.
 */
package com.dralafen.files.clean.guard.cache.scan;

import java.io.File;
import java.util.Comparator;

/**
 * Compares by size from lagest to smallest
 */
public final class FileSizeComparator implements Comparator<File> {

    public static final Comparator<File> instance = new FileSizeComparator();

    private FileSizeComparator() {

    }

    public int compare(File lhs, File rhs) {
        final long lhsSize = rhs.length();
        final long rhsSize = lhs.length();
        int result = rhsSize > lhsSize ? -1 : rhsSize == lhsSize ? 0 : 1;
        return result;
    }
}
