/*
 * Checks the remote config download that runs when the app starts. The class setup writes a config
 * file, serves it from a local StandInServer, and points the "clean.config.url" system property at
 * it. The first test waits for the fetched config to replace the bundled one, then confirms it was
 * also stored. The second test then sends a fetch to a missing path and confirms that neither the
 * config in memory nor the stored copy changes. Both tests share the one server for the whole
 * class.
 */
package com.dralafen.files.clean.guard.network;

import static com.dralafen.files.clean.guard.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.android.volley.RequestQueue;
import com.dralafen.files.clean.guard.cache.RemoteConfigManager;
import com.dralafen.files.clean.guard.model.RemoteConfig;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import standin.server.StandInServer;

/** The app's start (CleanApp.onCreate) fetches the config from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkConfigTest {
    private static StandInServer server;
    /**
     * Holds the property's value from before the class ran, so it can be restored afterwards.
     */
    private static String configUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        File config = new File(Files.createTempDirectory("network-config").toFile(), "config.json");
        // These two values differ from the bundled ones, so the assertions can tell a fetched
        // config from the default.
        Files.write(config.toPath(), "{\"show_finish_ad_rate\":37,\"splash_timeout\":3000}".getBytes("UTF-8"));
        // Port 0 lets the server pick a free port, which url() then reports.
        server = new StandInServer(0, config);
        // System.setProperty returns the previous value, and that value is kept here for
        // stopServer.
        configUrl = System.setProperty("clean.config.url", server.url("/config.json"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Restores the URL so that later test classes do not keep reaching a server that is no
        // longer running.
        System.setProperty("clean.config.url", configUrl);
    }

    @Test
    public void appStartFetchesStoresAndAppliesConfig() throws Exception {
        RemoteConfig bundled = RemoteConfig.getInstance();
        assertEquals(100, bundled.showFinishAdRate);
        // The app's start replaces the singleton once the fetch succeeds, so a new instance means
        // the download and parse have finished.
        waitFor(() -> RemoteConfig.getInstance() != bundled);
        assertEquals(37, RemoteConfig.getInstance().showFinishAdRate);
        assertEquals(3000, RemoteConfig.getInstance().splashTimeout);

        // Clearing the manager's cached instance works like a fresh start. The value 37 must then
        // come from the stored copy, because none is held in memory.
        ReflectionHelpers.setStaticField(RemoteConfigManager.class, "instance", null);
        assertEquals("the next start reads the stored config", 37, RemoteConfig.getInstance().showFinishAdRate);
    }

    @Test
    public void serverErrorKeepsCurrentConfig() {
        RemoteConfig bundled = RemoteConfig.getInstance();
        waitFor(() -> RemoteConfig.getInstance() != bundled);
        RemoteConfig fetched = RemoteConfig.getInstance();
        // Saves the stored JSON under the app's key, so the test can check afterwards that a
        // failed fetch did not overwrite it.
        String stored = MMKV.defaultMMKV().decodeString("remote_config_new", null);

        // The server has no such path, so the next fetch gets an error response.
        System.setProperty("clean.config.url", server.url("/no-such-config.json"));
        RequestQueue queue = BackupApiClient.getInstance().service;
        AtomicInteger finished = new AtomicInteger();
        // Volley calls finished listeners on success and on error alike, so a count of 1 means the
        // failed fetch has completed.
        RequestQueue.RequestFinishedListener<Object> listener = request -> finished.incrementAndGet();
        queue.addRequestFinishedListener(listener);
        try {
            RemoteConfigManager.getInstance().fetchConfig();
            waitFor(() -> finished.get() == 1);
        } finally {
            // The finally block removes the listener and restores the good URL even if waiting
            // fails, so later tests fetch normally.
            queue.removeRequestFinishedListener(listener);
            System.setProperty("clean.config.url", server.url("/config.json"));
        }
        // Same instance, not an equal one: on an error the app must keep the exact config object
        // it already had.
        assertSame(fetched, RemoteConfig.getInstance());
        assertEquals(stored, MMKV.defaultMMKV().decodeString("remote_config_new", null));
    }
}
