/*
 * Holds the app's RemoteConfig. On first use it loads the last config saved in MMKV, or the
 * bundled config.json asset, and parses it through an envelope, decryption and typed-JSON chain.
 * fetchConfig stamps the update time and queues a text request; its result is parsed the same way
 * and handed to ConfigLoadedCallback. isRetinaEnabled and isRetinaWithinLocalTime combine the
 * config with the package name, the channel, the current time and the first-open time from
 * FirstOpenTracker.
 */
package com.dralafen.files.clean.guard.cache;

import android.text.TextUtils;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.common.util.LogTag;
import com.dralafen.files.clean.guard.model.RemoteConfig;
import com.dralafen.files.clean.guard.network.BackupApiClient;
import com.dralafen.files.clean.guard.network.NetworkCodec;
import com.dralafen.files.clean.guard.network.ResultCallback;
import com.dralafen.files.clean.guard.network.model.ResponseWrap;
import com.dralafen.files.clean.guard.network.model.Result;
import com.dralafen.files.clean.guard.network.request.TextRequest;
import com.dralafen.files.clean.guard.util.DeviceInfo;
import com.dralafen.files.clean.guard.util.FileUtils;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigManager {
    private LogTag logger = LogTag.forClass(this.getClass());

    public RemoteConfig config;
    public long updateTime;

    private static volatile RemoteConfigManager instance = null;
    public static RemoteConfigManager getInstance() {
        // double check
        if (instance == null) {
            synchronized(RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Falls back step by step: the stored string, then the asset, then an empty RemoteConfig, so
     * config is never null after construction. initData runs on whichever object results. If a
     * stored string is present but does not parse, the asset is parsed instead.
     */
    private RemoteConfigManager() {
        String content = MMKV.defaultMMKV().decodeString("remote_config_new", null);
        if (TextUtils.isEmpty(content)) {
            content = FileUtils.readAsset(CleanApp.getInstance(), "config.json");
        }
        this.config = RemoteConfigManager.parseConfig(content);
        if (this.config == null) {
            this.config = RemoteConfigManager.parseConfig(FileUtils.readAsset(CleanApp.getInstance(), "config.json"));
        }
        if (this.config == null) {
            this.config = new RemoteConfig();
        }

        this.config.initData();

        // 0 when no fetch attempt has been recorded.
        this.updateTime = MMKV.defaultMMKV().decodeLong("config_update_time", 0);
        this.config.toString();
    }

    /**
     * Only the two package names below are handled, and any other package returns false. For each
     * package, a listed channel returns true while the current epoch second is below its cutoff;
     * after that, the remote isRetinaScreen flag decides. Unlisted channels have a cutoff of 0, so
     * the flag decides at once. The channel must not be null, because a switch on a null String
     * throws NullPointerException.
     */
    public final boolean isRetinaEnabled() {
        // 各渠道截止时间（秒）之前始终返回 true
        String packageName = CleanApp.getInstance().getPackageName();
        if ("com.dralafen.files.clean.lite".equals(packageName)) {
            long timeNow = System.currentTimeMillis() / 1000L;
            String channel = DeviceInfo.getChannel(CleanApp.getInstance());
            long timeEnd = 0;
            switch (channel) {
                case "baidu":
                    timeEnd = 1602691200;
                    break;
                case "huawei":
                case "xiaomi":
                case "oppo":
                case "vivo":
                    timeEnd = 1605628800;
                    break;
                default:
                    timeEnd = 0;
                    break;
            }
            if (timeNow < timeEnd) {
                return true;
            }
            return config.isRetinaScreen;
        } else if ("com.dralafen.files.clean.guard".equals(packageName)) {
            long timeNow = System.currentTimeMillis() / 1000L;
            String channel = DeviceInfo.getChannel(CleanApp.getInstance());
            long timeEnd = 0;
            switch (channel) {
                case "huawei":
                    timeEnd = 1596816000;
                    break;
                case "xiaomi":
                    timeEnd = 1596211200;
                    break;
                case "vivo":
                case "baidu":
                    timeEnd = 1597334400;
                    break;
                default:
                    timeEnd = 0;
                    break;
            }
            if (timeNow < timeEnd) {
                return true;
            }
            return config.isRetinaScreen;
        }
        return false;
    }

    /**
     * Compares the absolute time since first open, in milliseconds, with localRetinaTime, so that
     * value is read as milliseconds. For example, with 86,400,000 the result is true for the first
     * 24 hours, and also when the clock has been moved back by less than that.
     */
    public static boolean isRetinaWithinLocalTime() {
        long firstOpenTime = FirstOpenTracker.getInstance().firstOpenTime;
        long nowTime = System.currentTimeMillis();
        boolean within = Math.abs(nowTime - firstOpenTime) < RemoteConfig.getInstance().localRetinaTime;
        return within;
    }

    interface RemoteConfigCallback {
        void onConfigLoaded(String content, RemoteConfig config);
    }

    /**
     * The update time is saved before the request is sent, so it records the last attempt rather
     * than the last success.
     */
    public final void fetchConfig() {
        this.updateTime = System.currentTimeMillis();
        MMKV.defaultMMKV().encode("config_update_time", this.updateTime);
        RemoteConfigCallback configCallback = new ConfigLoadedCallback(this);
        BackupApiClient client = BackupApiClient.getInstance();

        // The system property clean.config.url overrides the built-in default address.
        String path = System.getProperty("clean.config.url",
                "http://static.cleaner-config.example/config/cqqllite/xiaomi/config-1.json");
        String query = "";
        // Both outcomes go to the same callback. Success passes the raw text and its parsed
        // config, which is null if parsing fails; failure passes two nulls.
        ResultCallback listener = new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                String content = (String) result;
                RemoteConfig config = RemoteConfigManager.parseConfig(content);
                if (configCallback != null) {
                    configCallback.onConfigLoaded(content, config);
                }
            }
            @Override
            public void onFailure() {
                if (configCallback != null) {
                    configCallback.onConfigLoaded(null, null);
                }
            }
        };
        // query is empty here, so the URL is the path unchanged. With a query, the join uses '&'
        // if the path already has a '?' after its first character, else '?'. For example,
        // 'c.json?v=1' plus 'a=2' gives 'c.json?v=1&a=2'.
        String url = path;
        if (!TextUtils.isEmpty(query)) {
            url = path + (path.indexOf("?") > 0 ? '&' : '?') + query;
        }
        // The User-Agent header is sent only when ClientInfoProvider returns a non-empty value.
        Map<String, String> headers = new HashMap<>();
        String userAgent = ClientInfoProvider.getInstance().getUserAgent();
        if (!TextUtils.isEmpty(userAgent)) {
            headers.put("User-Agent", userAgent);
        }
        TextRequest request = new TextRequest(url, headers, listener);
        // The request is queued on the client's service, and the result arrives later through
        // listener.
        client.service.add(request);
    }

    /**
     * Returns null at the first stage that fails: empty input, an envelope that does not parse, an
     * empty data field, empty decrypted text, or a Result that does not parse. Otherwise the
     * decoded data is cast to RemoteConfig.
     */
    static RemoteConfig parseConfig(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        ResponseWrap wrap = ResponseWrap.fromJSON(content);
        if (wrap == null) {
            return null;
        }
        if (TextUtils.isEmpty(wrap.data)) {
            return null;
        }
        String data = NetworkCodec.decryptServerData(CleanApp.getInstance(), wrap.data);
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        Result result = Result.fromJson(data, RemoteConfig.class);
        if (result == null) {
            return null;
        }
        RemoteConfig config = (RemoteConfig) result.data;
        return config;
    }
}
