/*
 * FIFO cache whose entries expire a fixed time after they are put. get consumes entries from the
 * head and hands each value out at most once. containsKey scans without removing anything, so it
 * also sees expired entries. isExpired judges the whole cache by the newest entry alone.
 */
package com.dralafen.files.clean.guard.common.ad.model;

import java.util.ArrayDeque;

public final class TimedCache<T, D> {

    public ArrayDeque<Entry> entries;

    public long timeoutMs;
    public TimedCache(long cacheTimeoutMs) {
        this.timeoutMs = cacheTimeoutMs;
        this.entries = new ArrayDeque<>();
    }

    public final void put(T key, D value) {
        entries.add(new Entry(key, value, timeoutMs));
    }

    // Polls entries in order, dropping expired ones, and returns the first value still valid.
    public final D get() {
        while (!entries.isEmpty()) {
            Entry entry = entries.poll();
            if (null == entry || System.currentTimeMillis() >= entry.expireTime) {
                continue;
            }

            return entry.value;

        }

        return null;
    }

    public final boolean containsKey(T key) {
        if (null == key) {
            return false;
        }

        for (Entry e : entries) {
            if (key.equals(e.key)) {
                return true;
            }
        }

        return false;
    }

    public final boolean isExpired() {
        if (entries.isEmpty()) {
            return true;
        }

        Entry entry = entries.peekLast();
        if(null == entry) {
            return true;
        }

        // With a fixed timeout the newest entry expires last, so if it has expired the older ones
        // have too.
        return !(System.currentTimeMillis() < entry.expireTime);
    }

    public final class Entry {

        T key;
        D value;

        private long expireTime;

        private Entry(T key, D value, long timeoutMs) {
            this.key = key;
            this.value = value;
            // With a timeout of 0 the entry counts as expired at once, because get and isExpired
            // treat now >= expireTime as expired.
            this.expireTime = System.currentTimeMillis() + timeoutMs;
        }
    }
}
