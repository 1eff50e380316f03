/*
 * Package-private twin of AppCacheSizeComparator with the same descending size order. It is used
 * by ExternalCacheScanner to sort the app caches it finds.
 */
package com.dralafen.files.clean.guard.cache.scan;

import com.dralafen.files.clean.guard.model.AppCacheModel;

import java.util.Comparator;

final class AppCacheSizeOrder implements Comparator<AppCacheModel> {

    static final Comparator<AppCacheModel> instance = new AppCacheSizeOrder();

    private AppCacheSizeOrder() {

    }

    public int compare(AppCacheModel lhs, AppCacheModel rhs) {
        final long lhsSize = rhs.size;
        final long rhsSize = lhs.size;
        int result = rhsSize > lhsSize ? -1 : rhsSize == lhsSize ? 0 : 1;
        return result;
    }
}
