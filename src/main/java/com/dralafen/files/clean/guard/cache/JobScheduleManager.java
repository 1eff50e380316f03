package com.dralafen.files.clean.guard.cache;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.service.AliveJobSchedulerService;
import com.dralafen.files.clean.guard.service.NotificationJobSchedulerService;

/**
 * Schedules two persisted background jobs through the system JobScheduler, using the application
 * context held by a lazily created shared instance. Job id 1 targets AliveJobSchedulerService on a
 * one-minute timing, and job id 2 targets NotificationJobSchedulerService on a three-hour timing.
 * Both jobs accept any network state and do not require charging. Below Lollipop, or when the
 * scheduler service is unavailable, nothing is scheduled.
 */
public class JobScheduleManager {
    private static volatile JobScheduleManager instance;

    private Context context;

    private JobScheduleManager() {
        this.context = CleanApp.getInstance();
    }

    public static JobScheduleManager getInstance() {
        if (instance == null) {
            synchronized (JobScheduleManager.class) {
                if (instance == null) {
                    instance = new JobScheduleManager();
                }
            }
        }
        return instance;
    }

    public final void scheduleAliveJob() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobScheduler == null) {
                return;
            }
            // A fixed job id means that scheduling again with the same id replaces the pending job
            // rather than adding another.
            JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(context, AliveJobSchedulerService.class));
            // From Nougat this is a one-shot job with a 60000 ms minimum delay that runs once
            // unless rescheduled; earlier versions get a periodic 60000 ms job.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setMinimumLatency(60000L);
            } else {
                builder.setPeriodic(60000L);
            }
            // setPersisted keeps the job across reboots, which requires the RECEIVE_BOOT_COMPLETED
            // permission.
            builder.setPersisted(true);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE);
            builder.setRequiresCharging(false);
            jobScheduler.schedule(builder.build());
        }
    }

    public final void scheduleNotificationJob() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobScheduler == null) {
                return;
            }
            JobInfo.Builder builder = new JobInfo.Builder(2, new ComponentName(context, NotificationJobSchedulerService.class));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 3*60*60*1000 = 10800000 ms, three hours; as with job 1, this is a one-shot delay
                // from Nougat and a period before it.
                builder.setMinimumLatency(3*60*60*1000L);
            } else {
                builder.setPeriodic(3*60*60*1000L);
            }
            builder.setPersisted(true);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE);
            builder.setRequiresCharging(false);
            jobScheduler.schedule(builder.build());
        }
    }
}
