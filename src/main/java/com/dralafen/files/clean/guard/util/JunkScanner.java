package com.dralafen.files.clean.guard.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/** How much of the shared storage is taken. */
public final class JunkScanner {

    public static final class MemorySnapshot {
        /** Bytes in all. */
        public long total;
        /** Bytes in use. */
        public long junk;
    }

    public static MemorySnapshot snapshot(Context context) {
        MemorySnapshot snapshot = new MemorySnapshot();
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            snapshot.total = stat.getBlockCountLong() * stat.getBlockSizeLong();
            snapshot.junk = snapshot.total - stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return snapshot;
    }
}
