// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), a service that can't be had.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
