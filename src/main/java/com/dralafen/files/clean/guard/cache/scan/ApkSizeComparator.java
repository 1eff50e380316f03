/*
 * Orders ApkInfo entries by descending size. Equal sizes compare as 0, so a stable sort such as
 * Collections.sort keeps their input order.
 */
package com.dralafen.files.clean.guard.cache.scan;

import com.dralafen.files.clean.guard.model.ApkInfo;

import java.util.Comparator;

public final class ApkSizeComparator implements Comparator<ApkInfo> {

    public static final Comparator<ApkInfo> instance = new ApkSizeComparator();

    private ApkSizeComparator() {

    }

    public int compare(ApkInfo lhs, ApkInfo rhs) {
        final long lhsSize = rhs.size;
        final long rhsSize = lhs.size;
        int result = rhsSize > lhsSize ? -1 : rhsSize == lhsSize ? 0 : 1;
        return result;
    }
}
