/*
 * Records in MMKV the time the app was first opened and reports how many calendar days the app has
 * been in use, counting the first day as day 1.
 */
package com.dralafen.files.clean.guard.cache;

import com.tencent.mmkv.MMKV;

import java.util.Calendar;

public class FirstOpenTracker {
    private static volatile FirstOpenTracker instance;
    /**
     * Field initializers run before the constructor body, so the constructor sees the stored
     * value. A value of 0 means nothing was saved, and the constructor then stores the current
     * time.
     */
    long firstOpenTime = MMKV.defaultMMKV().decodeLong("first_open_time", 0);

    public static FirstOpenTracker getInstance() {
        if (instance == null) {
            synchronized(FirstOpenTracker.class) {
                if (instance == null) {
                    instance = new FirstOpenTracker();
                }
            }
        }
        return instance;
    }

    private FirstOpenTracker() {
        if (this.firstOpenTime == 0) {
            this.firstOpenTime = System.currentTimeMillis();
            MMKV.defaultMMKV().encode("first_open_time", firstOpenTime);
        }
    }

    /**
     * Both times are moved to midnight, with their milliseconds left as they were, and the end is
     * set one second later so that a same-day gap stays positive. Example: first open on day 1 at
     * 15:30 and now on day 3 at 09:00 gives a gap of two days plus about a second. Integer
     * division gives 2, plus 1 returns 3. On the first day the result is 1, and a clock set before
     * the first open also returns 1.
     */
    public final int getDaysSinceFirstOpen() {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(this.firstOpenTime);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);

        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(System.currentTimeMillis());
        end.set(Calendar.HOUR_OF_DAY, 0);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 1);

        long startTs = start.getTimeInMillis();
        long endTs = end.getTimeInMillis();
        if (startTs < endTs) {
            return (int)((endTs - startTs) / (1000 * 60 * 60 * 24)) + 1;
        }
        return 1;
    }
}
