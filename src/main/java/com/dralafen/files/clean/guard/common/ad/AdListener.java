/*
 * Callbacks for an ad's life cycle: loaded with a payload, failed with a code and message, shown,
 * clicked and dismissed.
 */
package com.dralafen.files.clean.guard.common.ad;

import com.dralafen.files.clean.guard.common.ad.model.AdPayload;

public interface AdListener {

    void onAdShown();

    void onAdClicked();

    void onAdLoaded(AdPayload adData);

    void onAdFailed(String codeId, int code, String message);

    void onAdDismissed();
}
