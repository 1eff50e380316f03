package com.dralafen.files.clean.guard.receiver2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dralafen.files.clean.guard.analytics.LifecycleStats;

/**
 * A receiver that registers itself on construction for the actions of getActions().
 */
public abstract class BaseReceiver extends BroadcastReceiver {

    public BaseReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        for (String action : getActions()) {
            filter.addAction(action);
        }
        configureFilter(filter);
        context.registerReceiver(this, filter);
    }

    protected abstract String[] getActions();

    protected abstract void handleAction(Context context, String action, Intent intent);

    /**
     * Adds to the filter beyond the actions, e.g. a data scheme.
     */
    protected void configureFilter(IntentFilter filter) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        LifecycleStats.getInstance().reportBroadcast(action);
        handleAction(context, action, intent);
    }
}
