package com.dralafen.files.clean.guard.me;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.tendcloud.tenddata.TCAgent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Helpers shared by this area's tests. */
final class MeTestSupport {

    /** The device reports its RAM, as a phone does (Robolectric reports none). */
    static void giveMemory() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = 4L << 30;
        info.availMem = 1L << 30;
        Context app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    static MainActivity startMain() {
        giveMemory();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1);
        return main;
    }

    /** Runs the main looper for that time in 100 ms steps, so delays counted from a step run too. */
    static void idle(long seconds) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < seconds * 10; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The system's sticky battery broadcast. */
    static void battery(int level, int status) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_SCALE, 100);
        intent.putExtra(BatteryManager.EXTRA_STATUS, status);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(intent);
        idle(1);
    }

    /** The analytics events with this id, oldest first. */
    static List<TCAgent.Event> events(String id) {
        List<TCAgent.Event> found = new ArrayList<>();
        for (TCAgent.Event e : TCAgent.getEvents()) {
            if (e.eventId.equals(id)) found.add(e);
        }
        return found;
    }

    static TCAgent.Event lastEvent(String id) {
        List<TCAgent.Event> found = events(id);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }
}
