/*
 * Tests the charging lock screen. Plugging in while charging starts PowerLockActivity showing the
 * level, the charging state text and the HH:mm clock. A time tick refreshes all three from the
 * current battery state. A horizontal swipe finishes the activity. The second test checks that the
 * charging_lock and screen_lock MMKV settings decide whether a plug-in or a screen-off broadcast
 * starts the lock. When they block it, a power_lock_broadcast event with type "1" is still
 * recorded.
 */
package com.dralafen.files.clean.guard.me;

import static com.dralafen.files.clean.guard.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.power.PowerLockActivity;
import com.dralafen.files.clean.guard.util.DateFormatter;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ChargingLockTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void plugInShowsLockWithLevelChargeAndClockAndSwipeClosesIt() {
        battery(40, BatteryManager.BATTERY_STATUS_CHARGING);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        idle(1000);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        // The plug-in broadcast must lead to a lock start after 1000 ms of idling.
        assertEquals(PowerLockActivity.class.getName(), intent.getComponent().getClassName());

        PowerLockActivity lock = Robolectric.buildActivity(PowerLockActivity.class, intent).setup().get();
        TextView number = lock.findViewById(R.id.tv_battery_number);
        TextView state = lock.findViewById(R.id.tv_battery_time);
        TextView clock = lock.findViewById(R.id.tv_time);
        assertEquals("40", number.getText().toString());
        // At 40% and charging, the state text must be exactly the formatted charging_left_time
        // string with this duration.
        assertEquals(app.getString(R.string.charging_left_time, "1小时48分钟"), state.getText().toString());
        assertEquals(DateFormatter.format("HH:mm"), clock.getText().toString());

        // The status is FULL even though the level is 41, so the state text follows the status and
        // not the level.
        battery(41, BatteryManager.BATTERY_STATUS_FULL);
        // The clock is blanked so the check after the tick proves the tick rewrote it.
        clock.setText("");
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle(1000);
        assertEquals("41", number.getText().toString());
        assertEquals(app.getString(R.string.charging_full), state.getText().toString());
        assertEquals(DateFormatter.format("HH:mm"), clock.getText().toString());

        float w = lock.getResources().getDisplayMetrics().widthPixels;
        long t = SystemClock.uptimeMillis();
        // Touching down alone, at 10% of the screen width, must not close the lock.
        lock.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.1f, 300, 0));
        assertFalse(lock.isFinishing());
        // The up event 200 ms later at 80% of the width, a 70% horizontal move, closes the lock.
        lock.onTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, w * 0.8f, 320, 0));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void lockSettingsDecideWhetherPlugInAndScreenOffShowIt() {
        battery(60, BatteryManager.BATTERY_STATUS_CHARGING);
        // With charging_lock off, plugging in starts nothing but still records the broadcast event
        // with type "1".
        MMKV.defaultMMKV().encode("charging_lock", false);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        idle(1000);
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        assertEquals("1", lastEvent("power_lock_broadcast").params.get("type"));

        // Screen-off follows screen_lock alone: off starts nothing, on starts PowerLockActivity.
        MMKV.defaultMMKV().encode("screen_lock", false);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(1000);
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        MMKV.defaultMMKV().encode("screen_lock", true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(1000);
        assertEquals(PowerLockActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
