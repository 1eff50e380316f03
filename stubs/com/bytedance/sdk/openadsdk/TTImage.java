// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), a service that can't be had: an ad image.
package com.bytedance.sdk.openadsdk;

public interface TTImage {
    String getImageUrl();
}
