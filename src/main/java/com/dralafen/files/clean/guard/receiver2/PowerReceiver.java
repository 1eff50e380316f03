package com.dralafen.files.clean.guard.receiver2;

import android.content.Context;
import android.content.Intent;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.activity.power.PowerLockActivity;
import com.dralafen.files.clean.guard.ad.news.NewsPushManager;
import com.dralafen.files.clean.guard.cache.BatteryMonitor;
import com.dralafen.files.clean.guard.cache.ImmediateChargeCheck;
import com.dralafen.files.clean.guard.cache.PopupAdScheduler;
import com.dralafen.files.clean.guard.cache.PopupScheduler;
import com.dralafen.files.clean.guard.cache.RemoteConfigManager;
import com.dralafen.files.clean.guard.holder.CountHolder;
import com.dralafen.files.clean.guard.holder.IndexHolder;
import com.dralafen.files.clean.guard.holder.SettingKeys;
import com.dralafen.files.clean.guard.model.BatteryStatus;
import com.dralafen.files.clean.guard.model.RemoteConfig;
import com.dralafen.files.clean.guard.service.LocalService;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.dralafen.files.clean.guard.util.RandomUtil;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public final class PowerReceiver extends BaseReceiver {

    public PowerReceiver(Context context) {
        super(context);
    }

    @Override
    protected final String[] getActions() {
        // The battery action is written as a literal. It equals Intent.ACTION_BATTERY_CHANGED,
        // which the third branch compares against.
        return new String[]{Intent.ACTION_POWER_CONNECTED, Intent.ACTION_POWER_DISCONNECTED,
                "android.intent.action.BATTERY_CHANGED", Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF,
                Intent.ACTION_TIME_TICK, Intent.ACTION_USER_PRESENT};
    }

    @Override
    protected final void handleAction(Context context, String action, Intent intent) {
        // The lock screen's clock and ad follow the time tick (SettingKeys) and the screen
        // (CountHolder 0 on, 1 off); with screen_lock on it is started as the screen goes off.
        // The interstitial, or else a speed / junk / CPU popup, comes on unlock (showUnlockAdRate)
        // and on the time tick at most once per showJobPopupAdDuration, outside review mode. The
        // time tick also starts the news push (NewsPushManager.tryPush).
        if (Intent.ACTION_TIME_TICK.equals(action)) {
            EventBus.getDefault().post(new SettingKeys());
            long now = System.currentTimeMillis();
            if (!isReviewMode() && now - MMKV.defaultMMKV().decodeLong("job_popup_ad_time", 0L) >= RemoteConfig.getInstance().showJobPopupAdDuration) {
                MMKV.defaultMMKV().encode("job_popup_ad_time", now);
                new ImmediateChargeCheck(PopupAdScheduler.getInstance(), new StopTaskCallback(context)).invoke();
            }
            NewsPushManager.getInstance().tryPush(context);
            return;
        }
        if (Intent.ACTION_USER_PRESENT.equals(action)) {
            if (!isReviewMode() && RandomUtil.isHit(RemoteConfig.getInstance().showUnlockAdRate)) {
                new ImmediateChargeCheck(PopupAdScheduler.getInstance(), new StopServiceCallback(context)).invoke();
            }
            return;
        }
        if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_SCREEN_OFF.equals(action)) {
            boolean off = Intent.ACTION_SCREEN_OFF.equals(action);
            EventBus.getDefault().post(new CountHolder(off ? 1 : 0));
            if (off && MMKV.defaultMMKV().decodeBool("screen_lock", true) && !isReviewMode()) {
                PowerLockActivity.start(context);
            }
            return;
        }
        // Each branch rebuilds the stored BatteryStatus from the intent before notifying, so
        // listeners read the fresh state. The IndexHolder number marks the action: 0 for
        // connected, 1 for disconnected, 2 for battery changed.
        if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            // 监听充电状态广播
            BatteryMonitor batteryMonitor = BatteryMonitor.getInstance();
            if (intent != null) {
                // 存储一份状态
                batteryMonitor.batteryStatus = new BatteryStatus(intent);
                batteryMonitor.notifyTemperatureChange();
                batteryMonitor.batteryTracker.onPowerConnected(batteryMonitor.batteryStatus);
                // 发送充电状态事件
                EventBus.getDefault()
                        .post(new IndexHolder(0));
            }

            // The lock path runs only when both remote config checks are false.
            if (!(RemoteConfigManager.getInstance()
                    .isRetinaEnabled() || RemoteConfigManager.getInstance()
                    .isRetinaWithinLocalTime())) {
                // Defaults to true, so the lock starts unless the setting was turned off. The
                // reported type is "0" when the lock starts and "1" when it is skipped.
                boolean chargingLock = MMKV.defaultMMKV()
                        .decodeBool("charging_lock", true);
                if (chargingLock) {
                    // 上报充电广播监听事件
                    Map<String, String> reportParams = new HashMap<>();
                    reportParams.put("type", "0");
                    EventTracker.track(context, "power_lock_broadcast", reportParams);

                    CleanApp app = CleanApp.getInstance();
                    Runnable runnable = () -> PowerLockActivity.start(context);
                    // Starts the lock 500 ms later on the app handler instead of inside the
                    // receiver call.
                    app.getHandler()
                            .postDelayed(runnable, 500);

                } else {
                    // 上报充电广播监听事件
                    Map<String, String> reportParams = new HashMap<>();
                    reportParams.put("type", "1");
                    EventTracker.track(context, "power_lock_broadcast", reportParams);
                }
            }
        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
            // 监听充电状态广播
            BatteryMonitor batteryMonitor = BatteryMonitor.getInstance();
            if (intent != null) {
                // 存储一份状态
                batteryMonitor.batteryStatus = new BatteryStatus(intent);
                batteryMonitor.notifyTemperatureChange();
                batteryMonitor.batteryTracker.onPowerDisconnected(batteryMonitor.batteryStatus);
                // 发送充电状态事件
                EventBus.getDefault()
                        .post(new IndexHolder(1));

                // The low-power popup is tried on disconnect and on every battery change, but
                // never on connect.
                PopupScheduler.getInstance().tryShowLowPowerPopup(CleanApp.getInstance());
            }
        } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            // 监听充电状态广播
            BatteryMonitor batteryMonitor2 = BatteryMonitor.getInstance();
            if (intent != null) {
                // 存储一份状态
                batteryMonitor2.batteryStatus = new BatteryStatus(intent);
                batteryMonitor2.notifyTemperatureChange();
                batteryMonitor2.batteryTracker.onBatteryChanged(batteryMonitor2.batteryStatus);
                // 发送充电状态事件
                EventBus.getDefault()
                        .post(new IndexHolder(2));

                PopupScheduler.getInstance().tryShowLowPowerPopup(CleanApp.getInstance());
            }
        }
        // Runs for every action, even when intent is null.
        LocalService.start(context);
    }

    private static boolean isReviewMode() {
        return RemoteConfigManager.getInstance().isRetinaEnabled() || RemoteConfigManager.isRetinaWithinLocalTime();
    }
}
