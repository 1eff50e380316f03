/*
 * Runs ExternalCacheScanner.scanCache on a background thread. Each finding is wrapped in a
 * ScanResult and published as progress, which relays it to a ScanListener on the main thread. When
 * the scan ends, the task hands the JunkScanResult to the callback and posts an EventCodes event
 * on the default EventBus. It then reports the scan's duration, rounded down into buckets, as an
 * analytics event. startTime is written in onPreExecute and read in onPostExecute, both on the
 * main thread.
 */
package com.dralafen.files.clean.guard.scan.junk;

import android.content.Context;
import android.os.AsyncTask;

import com.dralafen.files.clean.guard.cache.scan.ExternalCacheScanner;
import com.dralafen.files.clean.guard.common.callback.ValueCallback;
import com.dralafen.files.clean.guard.common.util.LogTag;
import com.dralafen.files.clean.guard.holder.EventCodes;
import com.dralafen.files.clean.guard.model.AdCacheModel;
import com.dralafen.files.clean.guard.model.ApkInfo;
import com.dralafen.files.clean.guard.model.AppCacheModel;
import com.dralafen.files.clean.guard.util.EventTracker;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class ScanTask extends AsyncTask<Void, ScanResult, JunkScanResult> {
    private LogTag logger = LogTag.forClass(getClass());
    private Context context;
    private ValueCallback<JunkScanResult> callback;
    private ScanListener listener;
    /**
     * Holds the main-thread start time. doInBackground declares its own local with the same name
     * and does not touch this field.
     */
    private long startTime;

    @Override
    protected final void onPostExecute(final JunkScanResult value) {
        super.onPostExecute(value);

        if (callback != null) {
            callback.onValue(value);
        }
        // Posted even when callback is null, so EventBus subscribers still learn that the scan
        // finished.
        EventBus.getDefault().post(new EventCodes());

        // scan duration in seconds, bucketed for the event report
        long duration = (System.currentTimeMillis() - startTime) / 1000;
        Map<String, String> params = new HashMap<>();

        // Integer division truncates both the seconds and the buckets. Values of 0 or less, and 1
        // to 9, are reported as they are; 47 becomes "40", 350 becomes "300", and anything from
        // 1000 up becomes "1000". For example, a 9.9-second scan is reported as "9".
        if (duration <= 0) {
            params.put("time_duration", String.valueOf(duration));
        } else if (duration < 10) {
            params.put("time_duration", String.valueOf(duration));
        } else if (duration < 100) {
            params.put("time_duration", String.valueOf((duration / 10) * 10));
        } else if (duration < 1000) {
            params.put("time_duration", String.valueOf((duration / 100) * 100));
        } else {
            params.put("time_duration", "1000");
        }
        EventTracker.track(context, "scan_simple_file_duration", params);
    }

    @Override
    protected final void onProgressUpdate(final ScanResult[] values) {
        super.onProgressUpdate(values);

        // Only the first element is read. Each publishProgress call in doInBackground passes
        // exactly one ScanResult.
        if (values != null && values.length > 0) {
            final ScanResult result = values[0];
            // These type codes match the ones the wrapper listener in doInBackground assigns to
            // each kind of finding.
            if (result.type == 1) {
                if (listener != null) {
                    listener.onFileFound(result.file);
                }
            } else if (result.type == 0) {
                if (listener != null) {
                    listener.onApkFound(result.file, result.apkInfo);
                }
            } else if (result.type == 2) {
                if (listener != null) {
                    listener.onAdFound(result.adCache);
                }
            } else if (result.type == 3) {
                if (listener != null) {
                    listener.onAppFound(result.appCache);
                }
            }

        }
    }

    public ScanTask(final Context context, final ValueCallback<JunkScanResult> callback, final ScanListener listener) {
        this.context = context;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected final JunkScanResult doInBackground(final Void... voids) {
        final long startTime = System.currentTimeMillis();

        final ScanListener scanListener;
        if (listener != null) {
            // The wrapper runs on the background thread. publishProgress moves each finding to
            // onProgressUpdate on the main thread, which is where the caller's listener is
            // actually called.
            scanListener = new ScanListener() {
                @Override
                public void onApkFound(File path, ApkInfo pkg) {
                    ScanResult result = new ScanResult(0, path);
                    result.apkInfo = pkg;
                    publishProgress(result);
                }

                @Override
                public void onFileFound(File path) {
                    publishProgress(new ScanResult(1, path));
                }

                @Override
                public void onAdFound(AdCacheModel info) {
                    ScanResult result = new ScanResult(2, null);
                    result.adCache = info;
                    publishProgress(result);
                }

                @Override
                public void onAppFound(AppCacheModel info) {
                    ScanResult result = new ScanResult(3, null);
                    result.appCache = info;
                    publishProgress(result);
                }
            };
        } else {
            // With no listener the scanner receives null, and no progress is ever published.
            scanListener = null;
        }

        // Blocks this worker thread until the scan finishes. The returned value becomes
        // onPostExecute's argument.
        final JunkScanResult result = ExternalCacheScanner.scanCache(context, scanListener);

        final long endTime = System.currentTimeMillis();

        new StringBuilder("duration = ").append(endTime - startTime);

        return result;
    }

}
