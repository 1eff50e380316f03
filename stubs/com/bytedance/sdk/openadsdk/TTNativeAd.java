// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), a service that can't be had; the
// stand-in never delivers an ad, so the ad types are bare interfaces.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface TTNativeAd {
    int getInteractionType();

    void setDownloadListener(TTAppDownloadListener listener);

    String getTitle();

    String getDescription();

    TTImage getIcon();

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);

    interface AdInteractionListener {
    }
}
