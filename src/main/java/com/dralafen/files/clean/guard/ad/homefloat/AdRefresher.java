/*
 * Drives repeated ad loads for one placement on the main thread. load does nothing unless loading
 * is already true. When it proceeds, it hands the placement's loadAds a RefreshLoadListener that
 * wraps this object. The package-private scheduleRefresh posts message 0 after refreshInterval,
 * and handleMessage answers that message by calling load again. stop clears loading and drops the
 * pending message, and retryCount caps the cycle at five loads.
 */
package com.dralafen.files.clean.guard.ad.homefloat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.ad.cache.AdLoadTask;
import com.dralafen.files.clean.guard.analytics.AdResultReporter;
import com.dralafen.files.clean.guard.common.util.LogTag;
import com.dralafen.files.clean.guard.model.RemoteConfig;

/**
 * Function: 广告刷新与加载管理
 */
public final class AdRefresher implements Handler.Callback {
    /**
     * Placement whose ads are loaded; reportState maps it to a space id.
     */
    AdPlacement.AdPlacementType placement;

    /**
     * 广告刷新时间间隔
     */
    public long refreshInterval;
    /**
     * 上一次广告时间
     */
    public long lastLoadTime;

    /**
     * 是否广告刷新中
     */
    public boolean loading = false;
    /**
     * 刷新管理
     */
    public Handler handler;
    /**
     * 重试次数
     */
    public int retryCount = 0;
    public AdLoadCallback callback;
    private LogTag logger = LogTag.forClass(getClass());

    /**
     * Intervals under 5000 ms from remote config fall back to 20000 ms, so a configured 3000
     * becomes 20000 while 5000 is kept as is.
     */
    public AdRefresher(AdPlacement.AdPlacementType placementType) {
        placement = placementType;
        refreshInterval = RemoteConfig.getInstance().adRefreshDuration;
        if (refreshInterval < 5000) {
            refreshInterval = 20000; // 20s
        }
        lastLoadTime = 0;
        // Bound to the main looper with this object as callback, so every delayed refresh runs
        // load on the main thread.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        load();
        // Returning false lets the Handler's own handleMessage run as well after load.
        return false;
    }

    /**
     * 结束广告刷新
     */
    public final void stop() {
        // Calling stop while not loading is a no-op.
        if (!loading) {
            return;
        }
        loading = false;
        handler.removeMessages(0);
    }

    public final void load() {
        // A load proceeds only while loading is true and fewer than five attempts are counted, so
        // starting from 0, five calls load and the sixth turns loading off.
        if (!loading || retryCount >= 5) {
            loading = false;
            return;
        }
        retryCount++;

        new StringBuilder("开始加载新广告 ").append(retryCount);
        AdPlacement.forType(placement).loadAds(CleanApp.getInstance(),
            new RefreshLoadListener(this));
    }

    /**
     * 上报状态
     */
    final void reportState(boolean b) {
        // Only these four placements report; any other placement sends nothing.
        if (placement == AdPlacement.AdPlacementType.APP_HOME) {
            AdResultReporter.reportSpaceResult(9, b);
        } else if (placement == AdPlacement.AdPlacementType.LOCK) {
            AdResultReporter.reportSpaceResult(8, b);
        } else if (placement == AdPlacement.AdPlacementType.APP_COMMON_SHORT) {
            AdResultReporter.reportSpaceResult(10, b);
        } else if (placement == AdPlacement.AdPlacementType.HOME_ITEM) {
            AdResultReporter.reportSpaceResult(14, b);
        }
    }

    /**
     * 计划下次刷新
     */
    final void scheduleRefresh() {
        // Posts message 0, the code that stop removes, and only while loading with at most five
        // attempts used.
        if ((loading) && retryCount <= 5 && handler != null) {
            handler.sendEmptyMessageDelayed(0, refreshInterval);
        }
    }

    /**
     * 广告刷新回调
     */
    public interface AdLoadCallback {
        /**
         * 广告刷新回调
         *
         * @param loadTask 广告任务
         */
        void onLoaded(AdLoadTask loadTask);
    }
}
