package com.dralafen.files.clean.guard.network;

import static com.dralafen.files.clean.guard.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.dralafen.files.clean.guard.activity.launcher.LauncherActivity;
import com.dralafen.files.clean.guard.service.LocalService;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkPushTest {
    private static StandInServer server;
    private static String apiUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(0, new File("no-config.json"));
        apiUrl = System.setProperty("clean.api.url", server.url("/v1/entry"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.setProperty("clean.api.url", apiUrl);
    }

    @Test
    public void registeredPushTokenReachesServerWithDeviceId() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
        PushAgent.getInstance(app).getRegisterCallback().onSuccess("umeng-token-7");
        waitFor(() -> !server.tokens().isEmpty());
        assertEquals(List.of(Map.of("device_id", "device-42", "device_token", "umeng-token-7", "type", "2")), server.tokens());
    }

    @Test
    public void builderOneMessagePostsNotificationThatOpensLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UMessage msg = new UMessage(new JSONObject("{\"msg_id\":\"m1\",\"display_type\":\"notification\","
                + "\"body\":{\"title\":\"Clean now\",\"text\":\"Junk found\",\"ticker\":\"t\",\"builder_id\":1,\"after_open\":\"go_app\"}}"));
        // Umeng asks the top task whether the app is in front; here the home screen is.
        ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
        home.topActivity = new ComponentName("com.android.launcher", "Launcher");
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(List.of(home));
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, msg);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LocalService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("SuperClean_Push", n.getChannelId());
        assertEquals("Clean now", n.extras.getString(Notification.EXTRA_TITLE));
        n.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), open.getComponent().getClassName());
    }
}
