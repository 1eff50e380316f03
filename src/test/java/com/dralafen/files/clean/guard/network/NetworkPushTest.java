/*
 * Drives push events through the job service of the Umeng library, the way the platform's
 * JobScheduler would, and checks what the app does with them. The helper runCallbackJob enqueues
 * an Intent and finds the job that was scheduled. It then binds the job's service and starts the
 * job with a callback that hands over the one work item. A register result must reach the local
 * StandInServer as a token record. A received message must post a notification that opens the
 * launcher screen.
 */
package com.dralafen.files.clean.guard.network;

import static com.dralafen.files.clean.guard.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Looper;
import android.provider.Settings;

import com.dralafen.files.clean.guard.activity.launcher.LauncherActivity;
import com.dralafen.files.clean.guard.service.LocalService;
import com.umeng.message.MsgConstant;
import com.umeng.message.UmengMessageCallbackHandlerService;
import com.umeng.message.service.UMJobIntentService;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkPushTest {
    private static StandInServer server;
    private static String apiUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        // No config file is served here. Only the token endpoint under "clean.api.url" is used.
        server = new StandInServer(0, new File("no-config.json"));
        // The earlier value of the property is kept so stopServer can put it back.
        apiUrl = System.setProperty("clean.api.url", server.url("/v1/entry"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.setProperty("clean.api.url", apiUrl);
    }

    /**
     * Has Umeng enqueue work for its callback service, as it does for a register result or a received message, and
     * runs the job as JobScheduler does: the job's service, looked up in the manifest, is bound, started and handed the work.
     */
    private static void runCallbackJob(Intent work) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        // Taking a snapshot of the pending jobs first lets the next lines find the job this
        // enqueue added by difference, even if other jobs were already pending.
        List<JobInfo> before = scheduler.getAllPendingJobs();
        UMJobIntentService.enqueueWork(app, UmengMessageCallbackHandlerService.class, work);
        JobInfo job = scheduler.getAllPendingJobs().stream().filter(j -> !before.contains(j)).findFirst().get();
        // The service is resolved from the manifest, as the system does it, so a wrong job
        // component or a missing declaration fails here.
        ServiceInfo info = app.getPackageManager().getServiceInfo(job.getService(), 0);
        // JobScheduler only binds job services that require BIND_JOB_SERVICE, so the manifest
        // entry must declare it.
        assertEquals(JobService.PERMISSION_BIND, info.permission);
        Service service = Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class)).create().get();
        // Holds exactly the one work item. The library pulls it through dequeueWork.
        Queue<JobWorkItem> queue = new ArrayDeque<>(List.of(new JobWorkItem(work)));
        Binder callback = new Binder();
        // The callback is a dynamic proxy. dequeueWork returns the queued item once and then null,
        // because poll on an empty queue gives null, and that tells the service its work is done.
        // Calls that return a boolean answer true, and all other calls return null.
        callback.attachInterface((IJobCallback) Proxy.newProxyInstance(IJobCallback.class.getClassLoader(), new Class<?>[]{IJobCallback.class},
                (proxy, method, args) -> method.getName().equals("dequeueWork") ? queue.poll() : method.getReturnType() == boolean.class ? true : null),
                IJobCallback.Stub.DESCRIPTOR);
        // Binding yields the service's IJobService binder, and startJob hands it parameters built
        // from the scheduled job's id and extras, as the scheduler would.
        IJobService.Stub.asInterface(service.onBind(new Intent().setComponent(job.getService()))).startJob(new JobParameters(callback, null,
                job.getId(), job.getExtras(), job.getTransientExtras(), null, 0, false, false, false, null, null, null));
    }

    @Test
    public void registerResultThroughUmengCallbackJobReachesServerWithDeviceId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID makes the device_id field that the server receives predictable.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
        // what PushAgent.registerSuccesss enqueues
        runCallbackJob(new Intent(MsgConstant.MESSAGE_REGISTER_CALLBACK_ACTION).setPackage(app.getPackageName())
                .putExtra(MsgConstant.KEY_REGISTRATION_ID, "umeng-token-7").putExtra(MsgConstant.KEY_STATUS, true));
        // The upload happens off the test thread, so the test waits until the server has recorded
        // at least one token.
        waitFor(() -> !server.tokens().isEmpty());
        // Exactly one record is expected, with the registration id as device_token and type "2".
        assertEquals(List.of(Map.of("device_id", "device-42", "device_token", "umeng-token-7", "type", "2")), server.tokens());
    }

    @Test
    public void builderOneMessageThroughUmengCallbackJobPostsNotificationThatOpensLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Umeng asks the top task whether the app is in front; here the home screen is.
        ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
        // A top activity from another package makes the app look as if it is in the background, so
        // the message is shown as a notification.
        home.topActivity = new ComponentName("com.android.launcher", "Launcher");
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(List.of(home));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // what UmengIntentService enqueues for a received message
        runCallbackJob(new Intent(MsgConstant.MESSAGE_MESSAGE_HANDLER_ACTION).setPackage(app.getPackageName()).putExtra("id", "m1")
                .putExtra("task_id", "t1").putExtra("body", "{\"msg_id\":\"m1\",\"display_type\":\"notification\","
                        + "\"body\":{\"title\":\"Clean now\",\"text\":\"Junk found\",\"ticker\":\"t\",\"builder_id\":1,\"after_open\":\"go_app\"}}"));
        // Posting happens asynchronously after the job runs, so the test waits for the shadow
        // manager to hold a notification.
        waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());

        // Handling the message first starts LocalService, and that start is checked before the
        // notification is inspected.
        assertEquals(LocalService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        // Notifications built from push messages go to the "SuperClean_Push" channel.
        assertEquals("SuperClean_Push", n.getChannelId());
        assertEquals("Clean now", n.extras.getString(Notification.EXTRA_TITLE));
        // Firing the content intent and then idling the main looper lets the resulting activity
        // start be recorded. With after_open "go_app", that activity must be LauncherActivity.
        n.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), open.getComponent().getClassName());
    }
}
