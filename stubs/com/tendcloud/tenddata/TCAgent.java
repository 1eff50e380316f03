// Stand-in for TalkingData analytics (com.tendcloud.tenddata.TCAgent), a service that can't be had:
// events are kept in memory, as the SDK buffers them before upload, and logged, page views are timed
// and logged; nothing is sent.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TCAgent {
    private static final String TAG = "TCAgent";
    public static boolean LOG_ON = true;
    private static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<Event>());
    private static final Map<String, Long> PAGE_STARTS = new java.util.concurrent.ConcurrentHashMap<>();
    private static Context appContext;
    private static boolean reportCrashes;
    private static boolean crashHandlerSet;

    public static final class Event {
        public final String eventId;
        public final String label;
        public final Map<String, Object> params;

        Event(String eventId, String label, Map<String, Object> params) {
            this.eventId = eventId;
            this.label = label;
            this.params = params;
        }

        @Override
        public String toString() {
            return eventId + " [" + label + "] " + params;
        }
    }

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext();
        if (LOG_ON) Log.d(TAG, "init");
        installCrashHandler();
    }

    /**
     * Enabling this here only logs an uncaught exception and passes it on to the default handler
     * that was set before. The SDK instead records the crash so it can report it. The handler is
     * installed once, after both init and enabling, in either order.
     */
    public static synchronized void setReportUncaughtExceptions(boolean enabled) {
        reportCrashes = enabled;
        installCrashHandler();
    }

    private static void installCrashHandler() {
        if (!reportCrashes || appContext == null || crashHandlerSet) return;
        crashHandlerSet = true;
        final Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            Log.e(TAG, "uncaught exception in " + thread.getName(), e);
            if (next != null) next.uncaughtException(thread, e);
        });
    }

    /**
     * This only logs, whereas the SDK uses this call to track the activity's session.
     */
    public static void onResume(Activity activity) {
        if (LOG_ON) Log.d(TAG, "onResume " + activity.getClass().getSimpleName());
    }

    public static void onPageStart(Context context, String pageName) {
        PAGE_STARTS.put(pageName, SystemClock.elapsedRealtime());
        Log.i(TAG, "onPageStart " + pageName);
    }

    /** Logs how long the page was shown since its start. */
    public static void onPageEnd(Context context, String pageName) {
        Long start = PAGE_STARTS.remove(pageName);
        Log.i(TAG, "onPageEnd " + pageName + (start == null ? "" : " " + (SystemClock.elapsedRealtime() - start) + " ms"));
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> params) {
        Event event = new Event(eventId, label, params == null ? null : new HashMap<>(params));
        EVENTS.add(event);
        Log.i(TAG, "onEvent " + event);
    }

    /** The events received so far, oldest first. */
    public static List<Event> getEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
