/*
 * Estimates the remaining charging time from observed battery level changes. onPowerConnected
 * resets the baseline and the rate. onBatteryChanged recomputes the rate in minutes per percent
 * whenever the level moves. getChargingRemainTime multiplies the missing percent by that rate.
 * onPowerDisconnected clears the snapshots but leaves the last rate in place.
 */
package com.dralafen.files.clean.guard.model;

import com.dralafen.files.clean.guard.common.util.LogTag;

public class BatteryTracker {

    private static class ChargingStatus {
        int level;
        long time;

        ChargingStatus(BatteryStatus status) {
            level = status.level;
            // Seconds since the epoch; the rate calculation divides by 60 to get minutes.
            time = System.currentTimeMillis() / 1000;
        }
    }

    private static final float CHARGING_RATE_DEFAULT = 1.8f;//充电速率，每充1%电量所需分钟数。1.8min/%
    private static final float CHARGING_RATE_MIN = 1.2f;//1.2min/%
    private static final float CHARGING_RATE_MAX = 2.4f;//2.4min/%

    private float chargingRate = CHARGING_RATE_DEFAULT;

    private ChargingStatus chargingStatusStart; //每一次充电，记录第一次充电信息。
    private ChargingStatus chargingStatusLast;//每一次充电，记录电池电量有变化的最后一次信息。

    private LogTag logger = LogTag.forClass(getClass());

    public void onPowerConnected(BatteryStatus status) {//充电一刻，记录电池电量状态信息
        chargingStatusStart = new ChargingStatus(status);
        chargingStatusLast = chargingStatusStart;
        chargingRate = CHARGING_RATE_DEFAULT;
    }

    public void onPowerDisconnected(BatteryStatus status) {//断电一刻，清空电池电量状态信息
        chargingStatusStart = null;
        chargingStatusLast = null;
    }

    public void onBatteryChanged(BatteryStatus status) {//充电进行中，随时判断电池电量变化，重新计算充电速率。
        final ChargingStatus newCstatus = new ChargingStatus(status);
        // If an update arrives without an earlier connect, the first snapshot becomes the
        // baseline.
        if (chargingStatusStart == null)
            chargingStatusStart = newCstatus;
        if (chargingStatusLast == null)
            chargingStatusLast = newCstatus;

        if (chargingStatusLast.level != newCstatus.level) {
            // Minutes per level step between snapshots; e.g. 180 s from 50% to 52% gives 3 / 2 =
            // 1.5 min/%.
            float newRate = ((newCstatus.time - chargingStatusLast.time) / 60f)
                    / (newCstatus.level - chargingStatusLast.level);
            // A falling level gives a rate of 0 or less, which is reset to the default; any other
            // rate is clamped into 1.2 to 2.4.
            if (newRate <= 0) {
                newRate = CHARGING_RATE_DEFAULT;
            } else if (newRate < CHARGING_RATE_MIN) {//重新计算充电速率
                newRate = CHARGING_RATE_MIN;
            } else if (newRate > CHARGING_RATE_MAX) {
                newRate = CHARGING_RATE_MAX;
            }
            chargingRate = newRate;
            // The last snapshot moves only when the level changes, so time keeps adding up across
            // updates that report the same level.
            chargingStatusLast = newCstatus;
        }
    }

    public int getChargingRemainTime(BatteryStatus status) {
        if (status == null) {
            return 90;
        }
        // E.g. level 40 at 1.8 min/% gives ceil(60 × 1.8) = 108 minutes; a null status falls back
        // to 90.
        return (int) Math.ceil((100 - status.level) * chargingRate);
    }
}
