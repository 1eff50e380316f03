package com.dralafen.files.clean.guard.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import com.dralafen.files.clean.guard.cache.JobScheduleManager;
import com.dralafen.files.clean.guard.model.NotificationModel;

/**
 * Job 2, every 3 hours: sends the time-of-day alert notification. On N and above the job is
 * one-shot, so it schedules itself again.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class NotificationJobSchedulerService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        new NotificationModel(this).sendNotification();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            JobScheduleManager.getInstance().scheduleNotificationJob();
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
