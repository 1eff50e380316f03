/*
 * Abstract ad network provider that holds an app id, an app name and a retina flag, and acts as a
 * factory. init sets it up with the Application, and getAdLoader builds a loader for a remote ad
 * unit and a layout config. The render methods each return a binder, view creator or shower that
 * presents a loaded AdPayload in one placement, such as splash, card, result, item, news or
 * interstitial.
 */
package com.dralafen.files.clean.guard.common.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dralafen.files.clean.guard.common.ad.display.AdShower;
import com.dralafen.files.clean.guard.common.ad.display.AdViewBinder;
import com.dralafen.files.clean.guard.common.ad.display.AdViewCreator;
import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;

public abstract class AdProvider {

    protected String mAppId;
    protected String mAppName;
    protected boolean isRetina;

    public AdProvider(String appId, String appName, boolean retina) {
        mAppId = appId;
        mAppName = appName;
        isRetina = retina;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getAppName() {
        return mAppName;
    }

    /**
     * The config passed here is the kind that AdLoader's constructor stores for the loader's use.
     */
    public abstract AdLoader getAdLoader(Context context, RemoteAdUnit adUnit, AdLayoutConfig config);

    public abstract void init(Application application);

    public abstract AdViewBinder getSplashRender(AdPayload payload);

    public abstract AdViewCreator getCommonCardRender(AdPayload payload);

    public abstract AdViewCreator getCommonShortCardRender(AdPayload payload);

    public abstract AdViewCreator getResultRender(AdPayload payload);

    public abstract AdViewCreator getResultPopupRender(AdPayload payload);

    public abstract AdViewCreator getResult2Render(AdPayload payload);

    public abstract AdViewCreator getNativeInterstitialRender(AdPayload payload);

    public abstract AdViewCreator getItemRender(AdPayload payload);

    /**
     * Unlike the view-based renderers, the interstitial one also needs an Activity.
     */
    public abstract AdShower getInterstitialRender(Activity activity, AdPayload payload);

    public abstract AdViewCreator getNewsRender(AdPayload payload);
}
