/*
 * Keeps a process-wide record of the last resumed activity and of whether any activity is
 * currently started. The record is fed only by the lifecycle callbacks object, which the
 * Application has to be given through registerActivityLifecycleCallbacks for anything here to
 * change. Start and stop events keep a running count of started activities. The step from zero to
 * one marks foreground and notifies every listener's onForeground, and the step from one to zero
 * marks background and calls onBackground. Resume events replace the weak reference to the current
 * activity.
 */
package com.dralafen.files.clean.guard.common.foreground;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dralafen.files.clean.guard.common.util.LogTag;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityTracker {
    private LogTag logTag = LogTag.forClass(getClass());

    private ActivityTracker() {
    }

    /**
     * Volatile, so a thread that sees a non-null instance outside the lock also sees a fully built
     * tracker.
     */
    private static volatile ActivityTracker instance;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating a tracker.
     */
    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Null until the first resume. The reference is weak, so holding the last resumed activity
     * does not keep it alive, and get() can return null once that activity is collected.
     */
    public WeakReference<Activity> currentActivity;

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public final void onActivityCreated(Activity activity,Bundle savedInstanceState) {
            // the message is built but not logged
            new StringBuilder("onActivityCreated activity = ").append(activity.getClass().getSimpleName());
        }
        @Override
        public final void onActivityStarted(Activity activity) {
            new StringBuilder("onActivityStarted activity = ").append(activity.getClass().getSimpleName());
            startedCount++;
            // When activity A opens activity B, B starts before A stops, so the count goes 1, 2, 1
            // and neither a background nor a foreground event fires during the switch.
            if (startedCount == 1) {
                foreground = 1;
                // The list stays null until the first addListener call, so both null and empty
                // mean that nobody is notified.
                if ( !( null == listeners || listeners.isEmpty() ) ) {
                    for(ActivityListener listener : listeners) {
                        listener.onForeground();
                    }
                }
            }
        }
        @Override
        public final void onActivityResumed(Activity resumedActivity) {
            new StringBuilder("onActivityResumed activity = ").append(resumedActivity.getClass().getSimpleName());
            if (null != resumedActivity) {
                if (null != ActivityTracker.this.currentActivity) {
                    // Clearing the old reference makes any caller still holding that WeakReference
                    // object get null from it rather than the earlier activity.
                    ActivityTracker.this.currentActivity.clear();
                }
                ActivityTracker.this.currentActivity = new WeakReference<>( resumedActivity );
            }
        }
        @Override
        public final void onActivityPaused(Activity activity) {
            new StringBuilder("onActivityPaused activity = ").append(activity.getClass().getSimpleName());
        }
        @Override
        public final void onActivityStopped(Activity activity) {
            new StringBuilder("onActivityStopped activity = ").append(activity.getClass().getSimpleName());
            startedCount--;
            // Only the stop that brings the count to zero signals background, and it passes the
            // activity that stopped last.
            if (startedCount == 0) {
                foreground = 0;
                if (!(null == listeners || listeners.isEmpty())) {
                    for (ActivityListener listener : listeners) {
                        listener.onBackground(activity);
                    }
                }
            }
        }
        @Override
        public final void onActivitySaveInstanceState(Activity activity,Bundle outState) {
            new StringBuilder("onActivitySaveInstanceState activity = ").append(activity.getClass().getSimpleName());
        }
        @Override
        public final void onActivityDestroyed(Activity activity) {
            new StringBuilder("onActivityDestroyed activity = ").append(activity.getClass().getSimpleName());
        }
    };

    /**
     * Created lazily. Duplicates are kept, so a listener added twice is notified twice per
     * transition.
     */
    private List<ActivityListener> listeners;

    /**
     * The number of activities that have started and not yet stopped.
     */
    private int startedCount = 0;

    /**
     * Holds 1 while at least one activity is started and 0 otherwise. It is read only through
     * isForeground.
     */
    private int foreground = 0;

    /**
     * A listener added while the app is already in the foreground gets no onForeground call until
     * the next background-to-foreground transition.
     */
    public final void addListener(ActivityListener listener) {
        if (null == listeners) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public final boolean isForeground() {
        return foreground == 1;
    }

    public interface ActivityListener {
        void onForeground();
        void onBackground(Activity activity);
    }
}
