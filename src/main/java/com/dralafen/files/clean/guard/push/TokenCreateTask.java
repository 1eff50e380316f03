/*
 * Runnable posted by PushTags.uploadToken. It sends a POST to /v1/token/create carrying the device
 * id, push token and provider type, and the reply is parsed as PushResult. The request is queued
 * on ApiClient's service, so run() returns at once and the outcome arrives in the callback.
 */
package com.dralafen.files.clean.guard.push;

import com.dralafen.files.clean.guard.util.DeviceInfo;
import com.dralafen.files.clean.guard.model.PushResult;
import com.dralafen.files.clean.guard.network.ApiClient;
import com.dralafen.files.clean.guard.network.ResultCallback;
import com.dralafen.files.clean.guard.network.request.ApiRequest;

import java.util.HashMap;
import java.util.Map;

final class TokenCreateTask implements Runnable {
    private final PushTags manager;
    private final int type;
    private final String deviceToken;

    @Override
    public final void run() {
        final ApiClient client = ApiClient.getInstance();
        final Map<String, String> params = new HashMap<>();
        // The device id is read when the task runs, while the token and type were fixed at
        // construction.
        params.put("device_id", DeviceInfo.getDeviceId());
        params.put("device_token", deviceToken);
        // The type is sent as its decimal string, so 2 becomes "2".
        params.put("type", String.valueOf(type));

        client.service.add(new ApiRequest(client.context, "POST", "/v1/token/create",
                ApiClient.defaultHeaders(), params, new ResultCallback<PushResult>() {
            @Override
            public final void onSuccess(final PushResult result) {
                new StringBuilder("onSuccess, result = ").append(result);
            }

            // Nothing happens on failure, so the token is only sent again if uploadToken is called
            // again.
            @Override
            public final void onFailure() {
            }
        }, PushResult.class));
    }

    TokenCreateTask(final PushTags manager, final int type, final String deviceToken) {
        this.manager = manager;
        this.type = type;
        this.deviceToken = deviceToken;
    }
}
