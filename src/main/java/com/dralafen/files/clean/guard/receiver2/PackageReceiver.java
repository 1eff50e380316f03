package com.dralafen.files.clean.guard.receiver2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.cache.PopupScheduler;
import com.dralafen.files.clean.guard.cache.RemoteConfigManager;
import com.dralafen.files.clean.guard.cache.ReportRunnable;
import com.dralafen.files.clean.guard.cache.SyncRunnable;
import com.dralafen.files.clean.guard.holder.LabelHolder;
import com.dralafen.files.clean.guard.service.LocalService;

import org.greenrobot.eventbus.EventBus;

public final class PackageReceiver extends BaseReceiver {

    public PackageReceiver(Context context) {
        super(context);
    }

    @Override
    protected final String[] getActions() {
        // Package broadcasts carry the package as a "package:" data URI. configureFilter must add
        // that scheme or the filter will not match them.
        return new String[]{"android.intent.action.PACKAGE_ADDED", "android.intent.action.PACKAGE_REMOVED",
                "android.intent.action.PACKAGE_REPLACED"};
    }

    @Override
    protected final void handleAction(Context context, String action, Intent intent) {
        // Done before any checks, so even a broadcast without a usable package name refreshes the
        // service.
        LocalService.start(context);
        // intent must be non-null here.
        Uri uri = intent.getData();
        String packageName = null;
        if (uri != null) {
            // For "package:com.example.app" this yields "com.example.app".
            packageName = uri.getSchemeSpecificPart();
        }
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        if ("android.intent.action.PACKAGE_ADDED".equals(action)) {
            CleanApp.registerResetCallback();
            EventBus.getDefault().post(new LabelHolder(packageName, 0));
            // As in PowerReceiver, the task is scheduled only when both remote config checks are
            // false. It runs 500 ms later on PopupScheduler's handler.
            if (!(RemoteConfigManager.getInstance()
                    .isRetinaEnabled() || RemoteConfigManager.getInstance()
                    .isRetinaWithinLocalTime())) {
                PopupScheduler service = PopupScheduler.getInstance();
                Handler handler = service.handler;
                Runnable task = new SyncRunnable(service, context, packageName);
                handler.postDelayed(task, 500L);
            }
        } else if ("android.intent.action.PACKAGE_REMOVED".equals(action)) {
            CleanApp.registerResetCallback();
            EventBus.getDefault().post(new LabelHolder(packageName, 1));
            if (!(RemoteConfigManager.getInstance()
                    .isRetinaEnabled() || RemoteConfigManager.getInstance()
                    .isRetinaWithinLocalTime())) {
                PopupScheduler service = PopupScheduler.getInstance();
                Handler handler = service.handler;
                Runnable task = new ReportRunnable(service, context, packageName);
                handler.postDelayed(task, 500L);
            }
        } else if ("android.intent.action.PACKAGE_REPLACED".equals(action)) {
            // A replacement only posts a LabelHolder with 2. It neither calls
            // registerResetCallback nor schedules a task.
            EventBus.getDefault().post(new LabelHolder(packageName, 2));
        }
    }

    @Override
    protected final void configureFilter(IntentFilter filter) {
        filter.addDataScheme("package");
    }
}
