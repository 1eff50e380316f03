/*
 * Orders ad caches from largest size to smallest. Example: sizes 5 and 3 give -1, so the size-5
 * entry comes first. The local names are crossed, with lhsSize holding rhs's size.
 */
package com.dralafen.files.clean.guard.cache.scan;

import com.dralafen.files.clean.guard.model.AdCacheModel;

import java.util.Comparator;

public final class AdCacheSizeComparator implements Comparator<AdCacheModel> {

    public static final Comparator<AdCacheModel> instance = new AdCacheSizeComparator();

    private AdCacheSizeComparator() {

    }

    public int compare(AdCacheModel lhs, AdCacheModel rhs) {
        final long lhsSize = rhs.size;
        final long rhsSize = lhs.size;
        int result = rhsSize > lhsSize ? -1 : rhsSize == lhsSize ? 0 : 1;
        return result;
    }
}
