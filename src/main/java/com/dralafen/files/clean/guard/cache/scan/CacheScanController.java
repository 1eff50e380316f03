/*
 * Process-wide singleton that starts junk scans on the shared ClientInfoProvider executor.
 * requestScan is the guarded entry point: it needs the WRITE_EXTERNAL_STORAGE permission and no
 * scan already running. Each scan is wrapped in a ScanResultForwarder, which stores the
 * JunkScanResult in result before passing it on. ScanDismissCallback, used by requestScan, then
 * clears scanning.
 */
package com.dralafen.files.clean.guard.cache.scan;

import android.content.Context;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.cache.ClientInfoProvider;
import com.dralafen.files.clean.guard.scan.junk.JunkScanResult;
import com.dralafen.files.clean.guard.scan.junk.JunkScanTask;
import com.dralafen.files.clean.guard.common.callback.ValueCallback;
import com.dralafen.files.clean.guard.common.util.LogTag;
import com.dralafen.files.clean.guard.permission.PermissionUtil;

public class CacheScanController {

    private LogTag logger = LogTag.forClass(getClass());
    public Context context;

    private static volatile CacheScanController instance;

    /**
     * Set only by requestScan and cleared by ScanDismissCallback; calls to scan directly neither
     * check nor set it.
     */
    boolean scanning = false;
    public JunkScanResult result;

    private CacheScanController() {
        context = CleanApp.getInstance();
    }

    public static CacheScanController getInstance() {
        if (instance == null) {
            synchronized (CacheScanController.class) {
                if (instance == null) {
                    instance = new CacheScanController();
                }
            }
        }
        return instance;
    }

    /**
     * Returns without scanning or calling back if the permission is missing or a requested scan
     * has not yet finished.
     */
    public final void requestScan() {
        if (! PermissionUtil.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            return ;
        }
        if (scanning) {
            return;
        }
        scanning = true;
        scan(new ScanDismissCallback(this));
    }

    /**
     * Not guarded, so several scans can run at once; the last result delivered wins in result.
     */
    public final void scan(ValueCallback<JunkScanResult> callback) {
        JunkScanTask task = new JunkScanTask(context, new ScanResultForwarder(this, callback));
        task.executeOnExecutor(ClientInfoProvider.getInstance().getExecutor(), new Void[0]);
    }

}
