package com.dralafen.files.clean.guard.receiver2;

import android.content.Context;
import android.content.Intent;

import com.dralafen.files.clean.guard.service.LocalService;
import com.dralafen.files.clean.guard.util.DeviceStateChecker;

public final class NetworkReceiver extends BaseReceiver {

    public NetworkReceiver(Context context) {
        super(context);
    }

    @Override
    protected final String[] getActions() {
        return new String[]{"android.net.conn.CONNECTIVITY_CHANGE"};
    }

    @Override
    protected final void handleAction(Context context, String action, Intent intent) {
        new StringBuilder("network type = ").append(DeviceStateChecker.getNetworkType(context));
        // Refreshes the local service on every connectivity broadcast, whether the network came up
        // or went down.
        LocalService.start(context);
    }
}
