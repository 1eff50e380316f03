// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), a service that can't be had; the
// stand-in never delivers an ad, so the ad types are bare interfaces.
package com.bytedance.sdk.openadsdk;

public interface TTNativeAd {
    int getInteractionType();

    void setDownloadListener(TTAppDownloadListener listener);
}
