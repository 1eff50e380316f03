/*
 * Checks background work set up at app start: three broadcast receivers registered, and two jobs
 * pending with ids 1 and 2. It also checks that the alive job reports at most one event per day
 * and reschedules itself. Last, it checks that the notification dialog records when it was shown
 * and is not due again until a day later. The day checks move the stored MMKV times back by DAY
 * instead of changing the clock.
 */
package com.dralafen.files.clean.guard.me;

import static com.dralafen.files.clean.guard.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;

import com.dralafen.files.clean.guard.dialog.NotificationDialog;
import com.dralafen.files.clean.guard.receiver2.NetworkReceiver;
import com.dralafen.files.clean.guard.receiver2.PackageReceiver;
import com.dralafen.files.clean.guard.receiver2.PowerReceiver;
import com.dralafen.files.clean.guard.service.AliveJobSchedulerService;
import com.dralafen.files.clean.guard.service.NotificationJobSchedulerService;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms; the L suffix keeps the product a long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appStartRegistersReceiversAndSchedulesJobs() throws Exception {
        Set<Class<?>> receivers = new HashSet<>();
        // Collects receiver classes, so the checks ignore how many instances were registered.
        for (ShadowApplication.Wrapper w : Shadows.shadowOf(app).getRegisteredReceivers()) {
            receivers.add(w.broadcastReceiver.getClass());
        }
        assertTrue(receivers.contains(PowerReceiver.class));
        assertTrue(receivers.contains(PackageReceiver.class));
        assertTrue(receivers.contains(NetworkReceiver.class));

        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        JobInfo alive = scheduler.getPendingJob(1);
        assertEquals(AliveJobSchedulerService.class.getName(), alive.getService().getClassName());
        // Job 1 waits at least 60,000 ms (one minute) and job 2 waits 3 × 60 × 60 × 1000 =
        // 10,800,000 ms (three hours).
        assertEquals(60000L, alive.getMinLatencyMillis());
        JobInfo alert = scheduler.getPendingJob(2);
        assertEquals(NotificationJobSchedulerService.class.getName(), alert.getService().getClassName());
        assertEquals(3 * 60 * 60 * 1000L, alert.getMinLatencyMillis());
    }

    @Test
    public void aliveJobReportsOncePerCalendarDayAndReschedules() throws Exception {
        AliveJobSchedulerService job = Robolectric.buildService(AliveJobSchedulerService.class).create().get();
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        // Cancelling all jobs first means the pending job 1 found below comes from onStartJob
        // rescheduling it, not from app start.
        scheduler.cancelAll();
        job.onStartJob(null);
        job.onStartJob(null);
        // Two runs on the same day give one event, so the second run's report is suppressed by the
        // stored time.
        assertEquals(1, events("life_daily_alive").size());
        assertNotNull(scheduler.getPendingJob(1));

        // Setting the stored time one day back makes the next run count as a new day and report
        // again.
        MMKV.defaultMMKV().encode("alive_daily_time", System.currentTimeMillis() - DAY);
        job.onStartJob(null);
        assertEquals(2, events("life_daily_alive").size());
    }

    @Test
    public void notificationPromptWaitsForTheNextDay() {
        assertTrue(NotificationDialog.shouldShow());
        // Constructing the dialog alone is enough to store its show time, so shouldShow turns
        // false right after.
        new NotificationDialog(app);
        assertFalse(NotificationDialog.shouldShow());
        MMKV.defaultMMKV().encode("notification_permission_show_last_time", System.currentTimeMillis() - DAY);
        assertTrue(NotificationDialog.shouldShow());
    }
}
