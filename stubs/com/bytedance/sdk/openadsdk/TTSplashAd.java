// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), a service that can't be had; the
// stand-in never delivers an ad, so the ad types are bare interfaces.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTSplashAd {
    int getInteractionType();

    void setDownloadListener(TTAppDownloadListener listener);

    void setSplashInteractionListener(AdInteractionListener listener);

    View getSplashView();

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
