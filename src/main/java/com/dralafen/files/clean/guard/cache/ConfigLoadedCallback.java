package com.dralafen.files.clean.guard.cache;

import com.dralafen.files.clean.guard.model.RemoteConfig;
import com.tencent.mmkv.MMKV;

/**
 * A parsed config is stored for the next start and replaces the current one; a failed fetch or
 * parse (null config) keeps the current config.
 */
final class ConfigLoadedCallback implements RemoteConfigManager.RemoteConfigCallback {
    private final RemoteConfigManager manager;

    ConfigLoadedCallback(RemoteConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConfigLoaded(String content, RemoteConfig config) {
        if (config == null) {
            return;
        }
        MMKV.defaultMMKV().encode("remote_config_new", content);
        config.initData();
        manager.config = config;
    }
}
