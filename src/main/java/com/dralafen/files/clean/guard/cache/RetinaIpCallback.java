/*
 * Callback for a result that sets the MMKV flag record_ip_flag to true on any success, whatever
 * Boolean was returned, and leaves the flag unchanged on failure.
 */
package com.dralafen.files.clean.guard.cache;

import com.dralafen.files.clean.guard.network.ResultCallback;
import com.tencent.mmkv.MMKV;

public final class RetinaIpCallback implements ResultCallback {
    final RemoteConfigManager manager;

    public RetinaIpCallback(RemoteConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSuccess(Object success) {
        // The result must be a Boolean or null, or this cast throws ClassCastException.
        Boolean _success = (Boolean) success;
        new StringBuilder("recordRetinaIp result = ").append(_success);

        MMKV.defaultMMKV().encode("record_ip_flag", true);
    }

    @Override
    public final void onFailure() {
    }
}
