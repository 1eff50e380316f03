/*
 * A Callback that, when invoked, tries to put an ad from the view's placement into a
 * CommonShortCardAdView and reports whether that worked to an optional ValueCallback.
 */
package com.dralafen.files.clean.guard.view.ad;

import com.dralafen.files.clean.guard.ad.homefloat.AdPlacement;
import com.dralafen.files.clean.guard.common.callback.Callback;
import com.dralafen.files.clean.guard.common.callback.ValueCallback;

public final class ShortCardAdListener implements Callback {
    private final CommonShortCardAdView view;
    private final ValueCallback callback;

    public ShortCardAdListener(CommonShortCardAdView commonShortCardAdView, ValueCallback valueCallback) {
        this.view = commonShortCardAdView;
        this.callback = valueCallback;
    }

    @Override
    public final void invoke() {
        // When hasAd is false nothing is picked and the result is false; otherwise the picked task
        // is passed to bindAd and bindAd's boolean is what gets reported.
        boolean bindAd = AdPlacement.forType(view.placement).hasAd() ? view.bindAd(AdPlacement.forType(view.placement).pickAd()) : false;
        if (callback != null) {
            callback.onValue(bindAd);
        }
    }
}
