/*
 * Process-wide singleton that runs app scans on background AsyncTasks and delivers results on the
 * main thread. scan lists installed packages and stores lastResult, with a scanning flag so only
 * one scan runs at a time; ScanResultCallback clears that flag when the result arrives.
 * loadAppList and loadCacheList query recent apps and differ only in the wrapper around the
 * caller's callback. A main-looper Handler turns message codes 1 and 2 into those two loads, and
 * scheduleScan queues code 2.
 */
package com.dralafen.files.clean.guard.cache;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.common.callback.ValueCallback;
import com.dralafen.files.clean.guard.common.util.LogTag;
import com.dralafen.files.clean.guard.event.AppScanResult;
import com.dralafen.files.clean.guard.model.AppInfo;
import com.dralafen.files.clean.guard.util.DeviceInfo;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.dralafen.files.clean.guard.util.RecentApps;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheScanner implements Handler.Callback {

    /**
     * Two lists built in step: names[i] is the package name of apps[i], and packages without
     * AppInfo appear in neither.
     */
    public static final class ScanResult {
        public List<AppInfo> apps;
        public List<String> names;
    }

    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance.
     */
    private static volatile CacheScanner instance;
    private LogTag logger = LogTag.forClass(getClass());
    public Handler handler;
    public List<AppInfo> scannedApps;
    public ScanResult lastResult;
    public List<AppInfo> pendingApps;
    /**
     * Set by scan and cleared by ScanResultCallback, so a second scan started before the first
     * delivers its result is dropped.
     */
    boolean scanning = false;
    private Context context = CleanApp.getInstance();

    private CacheScanner() {
        // Bound to the main looper, so handleMessage and the loads it starts always run from the
        // main thread.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    public static CacheScanner getInstance() {
        if (instance == null) {
            synchronized (CacheScanner.class) {
                if (instance == null) {
                    instance = new CacheScanner();
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once if a scan is already running; in that case cb is never called for this
     * request.
     */
    public final void scan(final ValueCallback<ScanResult> cb) {
        if (scanning) {
            return;
        }

        scanning = true;

        AppScanTask task = new AppScanTask(context, new ScanResultCallback(this, cb));
        task.executeOnExecutor(ClientInfoProvider.getInstance().getExecutor(), new Void[0]);
    }

    /**
     * A duration of 0 is what handleMessage passes; the value goes to RecentApps.listRecentApps as
     * its limit.
     */
    public final void loadAppList(ValueCallback<List<AppInfo>> cb, int duration) {
        RunningAppScanTask task = new RunningAppScanTask(context, duration, new ListResultForwarder(this, cb));
        task.executeOnExecutor(ClientInfoProvider.getInstance().getExecutor(), new Void[0]);
    }

    public final void loadCacheList(ValueCallback<List<AppInfo>> cb, int duration) {
        RunningAppScanTask task = new RunningAppScanTask(context, duration, new ListResultCallback(this, cb));
        task.executeOnExecutor(ClientInfoProvider.getInstance().getExecutor(), new Void[0]);
    }

    public final void scheduleScan() {
        // Posts code 2 after 30 000 ms; handleMessage then calls loadCacheList with no callback.
        // Each call queues another message.
        handler.sendEmptyMessageDelayed(2, 30000L);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                loadAppList(null, 0);
                break;
            case 2:
                loadCacheList(null, 0);
                break;
            default:
                break;
        }
        // Returns true for every code, unknown ones included, so the Handler never handles the
        // message any further.
        return true;
    }

    private final class AppScanTask extends AsyncTask<Object, Integer, ScanResult> {

        private long startTime;
        private Context context;
        private ValueCallback<ScanResult> callback;

        public AppScanTask(Context context, ValueCallback<ScanResult> callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the thread that called executeOnExecutor, so the measured duration includes
            // time spent waiting in the executor queue.
            startTime = System.currentTimeMillis();
        }

        @Override
        protected ScanResult doInBackground(Object[] params) {
            long start = System.currentTimeMillis();

            List<String> packageNames = DeviceInfo.listPackageNames(context);

            List<String> refinedPackages = new ArrayList<>();
            List<AppInfo> appInfos = new ArrayList<>();

            // Packages with no AppInfo are skipped so that apps and names stay aligned index by
            // index.
            for (String packageName : packageNames) {
                AppInfo info = DeviceInfo.getAppInfo(context, packageName);
                if (info != null) {
                    appInfos.add(info);
                    refinedPackages.add(packageName);
                }
            }
            ScanResult result = new ScanResult();
            result.apps = appInfos;
            result.names = refinedPackages;
            long end = System.currentTimeMillis();
            new StringBuilder("scan app duration = ").append(end - start);
            return result;
        }

        @Override
        protected void onPostExecute(ScanResult scanResult) {
            super.onPostExecute(scanResult);

            // Stored before the callback runs, so code reacting to the callback or the
            // AppScanResult event can already read lastResult.
            lastResult = scanResult;
            if (callback != null) {
                callback.onValue(scanResult);
            }
            EventBus.getDefault().post(new AppScanResult());

            long endTime = System.currentTimeMillis();
            // Whole seconds, rounded down by integer division; 1999 ms gives 1.
            long duration = (endTime - startTime) / 1000;

            // duration in seconds, rounded down to its order of magnitude
            Map<String, String> trackingMap = new HashMap<>();
            // Buckets: 0 to 9 are kept as is, 47 becomes 40, 350 becomes 300, and anything from
            // 1000 up is sent as "1000".
            if (duration <= 0) {
                trackingMap.put("time_duration", String.valueOf(duration));
            }else if (duration < 10) {
                trackingMap.put("time_duration", String.valueOf(duration));
            }else if (duration < 100) {
                long l = (duration / 10) * 10;
                trackingMap.put("time_duration", String.valueOf(l));
            }else if (duration < 1000) {
                long l = (duration / 100) * 100;
                trackingMap.put("time_duration", String.valueOf(l));
            }else {
                trackingMap.put("time_duration", "1000");
            }
            EventTracker.track(CacheScanner.this.context, "scan_app_duration", trackingMap);
        }
    }

    private final class RunningAppScanTask extends AsyncTask<Object, Integer, List<AppInfo>> {

        private Context context;
        private int limit;
        private ValueCallback<List<AppInfo>> callback;

        public RunningAppScanTask(Context context, int limit, ValueCallback<List<AppInfo>> callback) {
            this.context = context;
            this.limit = limit;
            this.callback = callback;
        }

        @Override
        protected List<AppInfo> doInBackground(Object[] params) {
            long start = System.currentTimeMillis();

            // limit comes from the caller unchanged; the list is handed to the callback as
            // returned.
            List<AppInfo> runningApps = RecentApps.listRecentApps(context, limit);

            long end = System.currentTimeMillis();
            new StringBuilder("scan running app duration = ").append(end - start);
            return runningApps;
        }

        @Override
        protected final void onPostExecute(final List<AppInfo> list) {
            super.onPostExecute(list);

            if (callback != null) {
                callback.onValue(list);
            }
        }
    }
}
