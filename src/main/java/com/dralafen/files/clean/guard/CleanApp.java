package com.dralafen.files.clean.guard;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.dralafen.files.clean.guard.ad.AdManagerRouter;
import com.dralafen.files.clean.guard.cache.CacheScanner;
import com.dralafen.files.clean.guard.cache.HomeGuideHelper;
import com.dralafen.files.clean.guard.cache.JobScheduleManager;
import com.dralafen.files.clean.guard.cache.OaidHelper;
import com.dralafen.files.clean.guard.cache.RemoteConfigManager;
import com.dralafen.files.clean.guard.common.foreground.ActivityTracker;
import com.dralafen.files.clean.guard.model.RemoteConfig;
import com.dralafen.files.clean.guard.push.MiPushManager;
import com.dralafen.files.clean.guard.push.UmengPushManager;
import com.dralafen.files.clean.guard.push.PushMessageHandler;
import com.dralafen.files.clean.guard.push.PushRegisterCallback;
import com.dralafen.files.clean.guard.receiver2.NetworkReceiver;
import com.dralafen.files.clean.guard.receiver2.PackageReceiver;
import com.dralafen.files.clean.guard.receiver2.PowerReceiver;
import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;

/**
 * The application: starts the libraries, push, receivers and jobs once per process, and gives the
 * rest of the app a Context and a main-thread handler.
 */
public class CleanApp extends Application {

    private static CleanApp instance;
    private Handler handler;

    public static CleanApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        handler = new Handler(Looper.getMainLooper());
        MMKV.initialize(this);
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance().lifecycleCallbacks);
        AdManagerRouter.getInstance().init(this);

        UmengPushManager umeng = UmengPushManager.getInstance();
        umeng.pushAgent = PushAgent.getInstance(this);
        umeng.pushAgent.setMessageHandler(new PushMessageHandler(umeng));
        umeng.pushAgent.register(new PushRegisterCallback(umeng));
        MiPushManager.register(this);
        HomeGuideHelper.initPush(this);
        OaidHelper.initOaid(this);

        // Each receiver registers itself on this context.
        new NetworkReceiver(this);
        new PackageReceiver(this);
        new PowerReceiver(this);

        JobScheduleManager.getInstance().scheduleAliveJob();
        JobScheduleManager.getInstance().scheduleNotificationJob();

        // The config is fetched again once the last fetch is more than an hour old.
        RemoteConfigManager configManager = RemoteConfigManager.getInstance();
        if (System.currentTimeMillis() - configManager.updateTime > RemoteConfig.HOUR) {
            configManager.fetchConfig();
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public void runOnMain(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * An app was installed or removed: the installed-app list is scanned again so the cached
     * result read by the app manager and the recent-app fallback stays current.
     */
    public static void registerResetCallback() {
        CacheScanner.getInstance().scan(null);
    }
}
