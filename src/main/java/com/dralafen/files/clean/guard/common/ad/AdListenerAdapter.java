/*
 * Empty implementation of every AdListener callback, so a subclass overrides only the events it
 * needs. The class is abstract and must be subclassed.
 */
package com.dralafen.files.clean.guard.common.ad;

import com.dralafen.files.clean.guard.common.ad.model.AdPayload;

public abstract class AdListenerAdapter implements AdListener {

    @Override
    public void onAdShown() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdLoaded(AdPayload adData) {

    }

    @Override
    public void onAdFailed(String codeId, int code, String message) {

    }

    @Override
    public void onAdDismissed() {

    }
}
