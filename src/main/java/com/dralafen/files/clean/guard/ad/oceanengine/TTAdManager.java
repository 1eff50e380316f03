/*
 * Adapts the TTAdSdk advertising library to the app's AdProvider contract. init builds the SDK
 * configuration from the stored app id, name and retina flag, then starts the SDK. getAdLoader
 * turns a remote ad unit's numeric type into the loader for that format, and the get*Render
 * methods pick a renderer for a loaded AdPayload. The codes the loaders write into their payloads
 * (for example 102, 107, 108) are the numbers the renderers later switch on. Each render method
 * returns null unless getAdMedia gives 1 and the code falls in the category that method accepts,
 * so callers must handle null.
 */
package com.dralafen.files.clean.guard.ad.oceanengine;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.annotation.Keep;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dralafen.files.clean.guard.ad.oceanengine.express.ExpressAdLoader;
import com.dralafen.files.clean.guard.ad.oceanengine.express.FeedLoader;
import com.dralafen.files.clean.guard.ad.oceanengine.express.FullScreenVideoAdLoader;
import com.dralafen.files.clean.guard.ad.oceanengine.express.InteractionLoader;
import com.dralafen.files.clean.guard.ad.oceanengine.express.NativeAdLoader;
import com.dralafen.files.clean.guard.ad.oceanengine.express.NativeExpressAdLoader;
import com.dralafen.files.clean.guard.ad.oceanengine.express.RewardVideoLoader;
import com.dralafen.files.clean.guard.ad.oceanengine.express.SplashAdLoader;
import com.dralafen.files.clean.guard.ad.oceanengine.http.TtHttpStack;
import com.dralafen.files.clean.guard.ad.oceanengine.render.AdViewRender;
import com.dralafen.files.clean.guard.ad.oceanengine.render.InterstitialAdRender;
import com.dralafen.files.clean.guard.ad.oceanengine.render.SplashViewRender;
import com.dralafen.files.clean.guard.common.ad.AdLoader;
import com.dralafen.files.clean.guard.common.ad.AdProvider;
import com.dralafen.files.clean.guard.common.ad.display.AdShower;
import com.dralafen.files.clean.guard.common.ad.display.AdViewBinder;
import com.dralafen.files.clean.guard.common.ad.display.AdViewCreator;
import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;

@Keep
public class TTAdManager extends AdProvider {

    /**
     * The three values are kept by AdProvider, and init reads them back as mAppId, mAppName and
     * isRetina.
     */
    public TTAdManager(String appId, String appName, boolean retina) {
        super(appId, appName, retina);
    }

    @Override
    public void init(Application context) {
        // Texture-view rendering, notifications and lock-screen pages are enabled and SDK debug
        // output is off. The builder stays open because the network list below depends on
        // isRetina.
        TTAdConfig.Builder config = new TTAdConfig.Builder()
                .appId(mAppId)
                .appName(mAppName)
                .useTextureView(true)
                .titleBarTheme(0)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false);
        // The retina flag only changes which network types are passed to
        // directDownloadNetworkType: one value when true, three when false.
        if (isRetina) {
            config.directDownloadNetworkType(0);
        } else {
            config.directDownloadNetworkType(4, 5, 3);
        }
        // Multi-process support is off, and the SDK sends its HTTP requests through TtHttpStack.
        config.supportMultiProcess(false)
                .needClearTaskReset()
                .httpStack(new TtHttpStack());
        // 用于初始化sdk核心组件
        TTAdSdk.init(context, config.build());
    }

    @Override
    public AdLoader getAdLoader(Context context, RemoteAdUnit adUnit, AdLayoutConfig layoutConfig) {
        // Each type gets its own loader, built with the unit's adId as the code id and the same
        // layout config. For example, type 107 yields an InteractionLoader, whose payload later
        // carries code 107.
        switch (adUnit.type) {
            case 101:
                return new NativeExpressAdLoader(context, adUnit.adId, layoutConfig);
            case 102:
                return new FeedLoader(context, adUnit.adId, layoutConfig);
            case 103:
                return new FullScreenVideoAdLoader(context, adUnit.adId, layoutConfig);
            case 104:
                return new SplashAdLoader(context, adUnit.adId, layoutConfig);
            case 105:
                return new NativeAdLoader(context, adUnit.adId, layoutConfig);
            case 106:
                return new ExpressAdLoader(context, adUnit.adId, layoutConfig);
            case 107:
                return new InteractionLoader(context, adUnit.adId, layoutConfig);
            case 108:
                return new RewardVideoLoader(context, adUnit.adId, layoutConfig);
        }
        // Any type outside 101–108 falls through to here, so callers must null-check the loader.
        return null;
    }

    @Override
    public AdViewCreator getNativeInterstitialRender(AdPayload payload) {
        // Media value 1 gates every render method in this class; any other media returns null
        // before the code category is checked.
        int media = RemoteAdUnit.getAdMedia(payload.code);
        if (media != 1) return null;
        // AdViewRender only returns a View for code 101, so any other ad-view code accepted here
        // still ends with createView returning null.
        if (RemoteAdUnit.isAdView(payload.code)) {
            return new AdViewRender();//通用原生广告
        }
        return null;
    }

    @Override
    public AdShower getInterstitialRender(Activity activity, AdPayload payload) {
        int media = RemoteAdUnit.getAdMedia(payload.code);
        if (media != 1) return null;
        // InterstitialAdRender can show codes 103, 106, 107 and 108; any other code accepted by
        // this check gets a renderer whose show returns false.
        if (RemoteAdUnit.isInterstitialAd(payload.code)) {
            return new InterstitialAdRender();
        }
        return null;
    }

    /**
     * Uses the same media and ad-view checks as getNativeInterstitialRender. The short card,
     * result, result popup, item and news renders below repeat them unchanged.
     */
    @Override
    public AdViewCreator getCommonCardRender(AdPayload payload) {
        int media = RemoteAdUnit.getAdMedia(payload.code);
        if (media != 1) return null;
        if (RemoteAdUnit.isAdView(payload.code)) {
            return new AdViewRender();//通用原生广告
        }
        return null;
    }

    @Override
    public AdViewCreator getCommonShortCardRender(AdPayload payload) {
        int media = RemoteAdUnit.getAdMedia(payload.code);
        if (media != 1) return null;
        if (RemoteAdUnit.isAdView(payload.code)) {
            return new AdViewRender();
        }
        return null;
    }

    @Override
    public AdViewCreator getResultRender(AdPayload payload) {
        int media = RemoteAdUnit.getAdMedia(payload.code);
        if (media != 1) return null;
        if (RemoteAdUnit.isAdView(payload.code)) {
            return new AdViewRender();
        }
        return null;
    }

    @Override
    public AdViewCreator getResult2Render(AdPayload payload) {
        int media = RemoteAdUnit.getAdMedia(payload.code);
        if (media != 1) return null;
        if (RemoteAdUnit.isAdView(payload.code)) {
            return new AdViewRender();
        }
        return null;
    }

    @Override
    public AdViewCreator getItemRender(AdPayload payload) {
        int media = RemoteAdUnit.getAdMedia(payload.code);
        if (media != 1) return null;
        if (RemoteAdUnit.isAdView(payload.code)) {
            return new AdViewRender();
        }
        return null;
    }

    @Override
    public AdViewCreator getResultPopupRender(AdPayload payload) {
        int media = RemoteAdUnit.getAdMedia(payload.code);
        if (media != 1) return null;
        if (RemoteAdUnit.isAdView(payload.code)) {
            return new AdViewRender();
        }
        return null;
    }

    /**
     * Splash payloads get SplashViewRender, which binds only code 104 and ignores anything else.
     */
    @Override
    public AdViewBinder getSplashRender(AdPayload payload) {
        int media = RemoteAdUnit.getAdMedia(payload.code);
        if (media != 1) return null;
        if (RemoteAdUnit.isSplashAd(payload.code)) {
            return new SplashViewRender();
        }
        return null;
    }

    @Override
    public AdViewCreator getNewsRender(AdPayload payload) {
        int media = RemoteAdUnit.getAdMedia(payload.code);
        if (media != 1) return null;
        if (RemoteAdUnit.isAdView(payload.code)) {
            return new AdViewRender();
        }
        return null;
    }
}
