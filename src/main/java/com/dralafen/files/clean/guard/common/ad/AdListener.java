package com.dralafen.files.clean.guard.common.ad;

import com.dralafen.files.clean.guard.common.ad.model.AdPayload;

public interface AdListener {

    void onAdShown();

    void onAdClicked();

    void onAdLoaded(AdPayload adData);

    /**
     * AdListenerAdapter names these parameters source, code and message. Only their order matters.
     */
    void onAdFailed(String adMedia, int adType, String code);

    void onAdDismissed();
}
