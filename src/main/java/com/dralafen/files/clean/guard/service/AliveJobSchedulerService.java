package com.dralafen.files.clean.guard.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import com.dralafen.files.clean.guard.analytics.LifecycleStats;
import com.dralafen.files.clean.guard.cache.JobScheduleManager;

/**
 * Job 1, every minute: reports the daily alive event (once a day). On N and above the job is
 * one-shot, so it schedules itself again.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AliveJobSchedulerService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        LifecycleStats.getInstance().reportDailyAlive();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            JobScheduleManager.getInstance().scheduleAliveJob();
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
