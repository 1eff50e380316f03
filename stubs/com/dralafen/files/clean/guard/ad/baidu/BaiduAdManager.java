// Stand-in for the app's Baidu provider module (media 3: Baidu splash 301 and CPU news list 302),
// which is not in the tree and whose content SDK can't be had: every load answers "no ad / no
// news" through onAdFailed on the main looper, and no payload gets a renderer.
package com.dralafen.files.clean.guard.ad.baidu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dralafen.files.clean.guard.common.ad.AdLoader;
import com.dralafen.files.clean.guard.common.ad.AdProvider;
import com.dralafen.files.clean.guard.common.ad.display.AdShower;
import com.dralafen.files.clean.guard.common.ad.display.AdViewBinder;
import com.dralafen.files.clean.guard.common.ad.display.AdViewCreator;
import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;

public class BaiduAdManager extends AdProvider {

    public BaiduAdManager(String appId, String appName, boolean retina) {
        super(appId, appName, retina);
    }

    @Override
    public void init(Application application) {
    }

    @Override
    public AdLoader getAdLoader(Context context, final RemoteAdUnit adUnit, AdLayoutConfig config) {
        return new AdLoader(config) {
            @Override
            public void load() {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (listener != null) listener.onAdFailed(adUnit.adId, 40001, "no ad");
                });
            }
        };
    }

    @Override
    public AdViewBinder getSplashRender(AdPayload payload) {
        return null;
    }

    @Override
    public AdViewCreator getCommonCardRender(AdPayload payload) {
        return null;
    }

    @Override
    public AdViewCreator getCommonShortCardRender(AdPayload payload) {
        return null;
    }

    @Override
    public AdViewCreator getResultRender(AdPayload payload) {
        return null;
    }

    @Override
    public AdViewCreator getResultPopupRender(AdPayload payload) {
        return null;
    }

    @Override
    public AdViewCreator getResult2Render(AdPayload payload) {
        return null;
    }

    @Override
    public AdViewCreator getNativeInterstitialRender(AdPayload payload) {
        return null;
    }

    @Override
    public AdViewCreator getItemRender(AdPayload payload) {
        return null;
    }

    @Override
    public AdShower getInterstitialRender(Activity activity, AdPayload payload) {
        return null;
    }

    @Override
    public AdViewCreator getNewsRender(AdPayload payload) {
        return null;
    }
}
