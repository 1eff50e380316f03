/*
 * Tencent ad provider. It starts the GDT SDK with the app id and a channel number taken from the
 * manifest's store meta-data, builds a loader for each remote ad unit type, and hands out display
 * objects for loaded payloads. Each render getter asks RemoteAdUnit whether the payload code
 * belongs to media 2, then checks the ad kind (view, interstitial or splash). It returns a new
 * display when both checks pass, and null otherwise, so callers must handle null for payloads of
 * other media or kinds.
 */
package com.dralafen.files.clean.guard.ad.tencent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.dralafen.files.clean.guard.ad.tencent.display.CommonCardDisplay;
import com.dralafen.files.clean.guard.ad.tencent.display.CommonShortCardDisplay;
import com.dralafen.files.clean.guard.ad.tencent.display.NativeDisplay;
import com.dralafen.files.clean.guard.ad.tencent.display.NativeInterstitialDisplay;
import com.dralafen.files.clean.guard.ad.tencent.display.InterstitialDisplay;
import com.dralafen.files.clean.guard.ad.tencent.display.NewsDisplay;
import com.dralafen.files.clean.guard.ad.tencent.display.Result2Display;
import com.dralafen.files.clean.guard.ad.tencent.display.ResultDisplay;
import com.dralafen.files.clean.guard.ad.tencent.display.ResultPopupDisplay;
import com.dralafen.files.clean.guard.ad.tencent.display.SplashDisplay;
import com.dralafen.files.clean.guard.ad.tencent.loader.InterstitialLoader;
import com.dralafen.files.clean.guard.ad.tencent.loader.NativeExpressLoader;
import com.dralafen.files.clean.guard.ad.tencent.loader.NativeLoader;
import com.dralafen.files.clean.guard.ad.tencent.loader.SplashLoader;
import com.dralafen.files.clean.guard.common.ad.AdLoader;
import com.dralafen.files.clean.guard.common.ad.AdProvider;
import com.dralafen.files.clean.guard.common.ad.display.AdViewCreator;
import com.dralafen.files.clean.guard.common.ad.display.AdShower;
import com.dralafen.files.clean.guard.common.ad.display.AdViewBinder;
import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;

@Keep
public class TXAdManager extends AdProvider {

    public TXAdManager(String appId, String key, boolean isTest) {
        super(appId, key, isTest);
    }

    @Override
    public void init(Application context) {
        // The SDK is initialised with the application and mAppId, which the parent class keeps,
        // before the channel is set.
        GDTADManager.getInstance().initWith(context, mAppId);
        String channel = getChannel(context);
        int channelId;
        // Maps the store name to the SDK channel number; for example "oppo" gives 6 and "xiaomi"
        // gives 10. Any name not listed, including the "unknown" fallback, gives 999. The switch
        // cannot receive null because getChannel never returns null.
        switch (channel) {
            case "huawei":
                channelId = 8;
                break;
            case "vivo":
                channelId = 7;
                break;
            case "oppo":
                channelId = 6;
                break;
            case "baidu":
                channelId = 1;
                break;
            case "tencent":
                channelId = 9;
                break;
            case "xiaomi":
                channelId = 10;
                break;
            case "meizu":
                channelId = 13;
                break;
            default:
                channelId = 999;
                break;
        }
        GlobalSetting.setChannel(channelId);
    }

    /**
     * Reads the AF_STORE string from the application's manifest meta-data. The result falls back
     * to "unknown" when the value is missing or empty, or when the lookup throws. A missing
     * meta-data bundle causes a NullPointerException, which the catch below also absorbs. The
     * returned value is never null.
     */
    public static String getChannel(Context context) {
        String channel = "unknown";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String channelName = appInfo.metaData.getString("AF_STORE");
            if (!TextUtils.isEmpty(channelName)) {
                channel = channelName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    @Override
    public AdLoader getAdLoader(Context context, RemoteAdUnit adCfg, AdLayoutConfig layoutConfig) {
        AdLoader loader = null;
        // Type 201 gives an express native loader, 202 a native loader, 203 a splash loader and
        // 204 an interstitial loader. Any other type leaves the loader null, and null is returned
        // to the caller.
        switch (adCfg.type) {
            case 201:
                loader = new NativeExpressLoader(context, adCfg.adId, layoutConfig);
                break;
            case 202:
                loader = new NativeLoader(context, adCfg.adId, layoutConfig);
                break;
            case 203:
                loader = new SplashLoader(context, adCfg.adId, layoutConfig);
                break;
            case 204:
                loader = new InterstitialLoader(context, adCfg.adId, layoutConfig);
                break;
        }
        return loader;
    }

    @Override
    public AdViewCreator getNativeInterstitialRender(AdPayload adPayload) {
        // Payloads whose code RemoteAdUnit assigns to another media are rejected before the kind
        // check.
        if (RemoteAdUnit.getAdMedia(adPayload.code) != 2) {
            return null;
        }
        // Only payloads that RemoteAdUnit marks as view ads get the native interstitial display.
        if (RemoteAdUnit.isAdView(adPayload.code)) {
            return new NativeInterstitialDisplay();
        }
        return null;
    }

    @Override
    public AdShower getInterstitialRender(Activity activity, AdPayload adPayload) {
        if (RemoteAdUnit.getAdMedia(adPayload.code) != 2) {
            return null;
        }
        // This getter accepts interstitial payloads, not view payloads, and returns an AdShower.
        if (RemoteAdUnit.isInterstitialAd(adPayload.code)) {
            return new InterstitialDisplay();
        }
        return null;
    }

    @Override
    public AdViewCreator getCommonCardRender(AdPayload adPayload) {
        if (RemoteAdUnit.getAdMedia(adPayload.code) != 2) {
            return null;
        }
        // Same media and view checks as the other card getters; only the display class differs.
        if (RemoteAdUnit.isAdView(adPayload.code)) {
            return new CommonCardDisplay();
        }
        return null;
    }

    @Override
    public AdViewCreator getCommonShortCardRender(AdPayload adPayload) {
        if (RemoteAdUnit.getAdMedia(adPayload.code) != 2) {
            return null;
        }
        if (RemoteAdUnit.isAdView(adPayload.code)) {
            return new CommonShortCardDisplay();
        }
        return null;
    }

    @Override
    public AdViewCreator getResultRender(AdPayload adPayload) {
        if (RemoteAdUnit.getAdMedia(adPayload.code) != 2) {
            return null;
        }
        // Result, result-2, item, popup and news getters all follow the media-2-then-view rule and
        // differ only in the display class they create.
        if (RemoteAdUnit.isAdView(adPayload.code)) {
            return new ResultDisplay();
        }
        return null;
    }

    @Override
    public AdViewCreator getResult2Render(AdPayload adPayload) {
        if (RemoteAdUnit.getAdMedia(adPayload.code) != 2) {
            return null;
        }
        if (RemoteAdUnit.isAdView(adPayload.code)) {
            return new Result2Display();
        }
        return null;
    }

    @Override
    public AdViewCreator getItemRender(AdPayload adPayload) {
        if (RemoteAdUnit.getAdMedia(adPayload.code) != 2) {
            return null;
        }
        if (RemoteAdUnit.isAdView(adPayload.code)) {
            return new NativeDisplay();
        }
        return null;
    }

    @Override
    public AdViewCreator getResultPopupRender(AdPayload adPayload) {
        if (RemoteAdUnit.getAdMedia(adPayload.code) != 2) {
            return null;
        }
        if (RemoteAdUnit.isAdView(adPayload.code)) {
            return new ResultPopupDisplay();
        }
        return null;
    }

    /**
     * Splash payloads are checked with isSplashAd, and the result is an AdViewBinder rather than
     * an AdViewCreator.
     */
    @Override
    public AdViewBinder getSplashRender(AdPayload adPayload) {
        if (RemoteAdUnit.getAdMedia(adPayload.code) != 2) {
            return null;
        }
        if (RemoteAdUnit.isSplashAd(adPayload.code)) {
            return new SplashDisplay();
        }
        return null;
    }

    @Override
    public AdViewCreator getNewsRender(AdPayload adPayload) {
        if (RemoteAdUnit.getAdMedia(adPayload.code) != 2) {
            return null;
        }
        // A view payload gets a new NewsDisplay on every call, and other kinds fall through to
        // null.
        if (RemoteAdUnit.isAdView(adPayload.code)) {
            return new NewsDisplay();
        }
        return null;
    }
}
