package com.dralafen.files.clean.guard.cache;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Shared background executor for the scan and clean tasks, and the User-Agent of requests.
 */
public class ClientInfoProvider {
    private static volatile ClientInfoProvider instance;

    private final Executor executor = Executors.newCachedThreadPool();

    public static ClientInfoProvider getInstance() {
        if (instance == null) {
            synchronized (ClientInfoProvider.class) {
                if (instance == null) {
                    instance = new ClientInfoProvider();
                }
            }
        }
        return instance;
    }

    public Executor getExecutor() {
        return executor;
    }

    /**
     * The system HTTP agent; may be empty, callers skip the header then.
     */
    public String getUserAgent() {
        return System.getProperty("http.agent");
    }
}
