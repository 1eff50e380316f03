/*
 * Gson-mapped ad placement settings, nested in RemoteConfig under ads_config. There is one AdSpace
 * per placement key and a unit list for the home float, and the preload flags and show rates fall
 * back to their initializers when the JSON omits them.
 */
package com.dralafen.files.clean.guard.model;

import android.support.annotation.Keep;

import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.dralafen.files.clean.guard.common.serial.JsonModel;
import com.dralafen.files.clean.guard.model.ad.AdSpace;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class RemoteAdConfig extends JsonModel {

    @SerializedName("ad_splash")
    public AdSpace adSplash;

    @SerializedName("ad_home_float")
    public List<RemoteAdUnit> adHomeFloat;

    @SerializedName("ad_app_home")
    public AdSpace adAppHome;

    @SerializedName("ad_app_home_item")
    public AdSpace adAppHomeItem;

    @SerializedName("ad_app_common_short")
    public AdSpace adAppCommonShort;

    @SerializedName("ad_app_news")
    public AdSpace adAppNews;

    @SerializedName("ad_lock")
    public AdSpace adLock;

    @SerializedName("ad_interstitial")
    public AdSpace adInterstitial;

    @SerializedName("ad_interstitial_gift")
    public AdSpace adInterstitialGift;

    @SerializedName("ad_interstitial_finish")
    public AdSpace adInterstitialFinish;

    @SerializedName("ad_interstitial_exit")
    public AdSpace adInterstitialExit;

    @SerializedName("ad_finish")
    public AdSpace adFinish;

    @SerializedName("ad_finish_2")
    public AdSpace adFinish2;

    @SerializedName("ad_finish_popup")
    public AdSpace adFinishPopup;

    @SerializedName("ad_popup")
    public AdSpace adPopup;

    /**
     * This rate and showHomeFloatRate both default to 100 when the key is missing.
     */
    @SerializedName("show_finish_popup_rate")
    public int showFinishPopupRate = 100;

    @SerializedName("show_gift")
    public boolean showGift = true;

    @SerializedName("ad_reward_video")
    public AdSpace adRewardVideo;

    @SerializedName("preload_interstitial_finish")
    public boolean preloadInterstitialFinish = true;

    @SerializedName("preload_finish_popup")
    public boolean preloadFinishPopup = true;

    @SerializedName("preload_finish")
    public boolean preloadFinish = true;

    @SerializedName("show_home_float_rate")
    public int showHomeFloatRate = 100;

    /**
     * Returns the instance held by RemoteConfig rather than creating one, so RemoteConfig.initData
     * must already have run for adsConfig to be non-null. initData is called again on every
     * access.
     */
    public static RemoteAdConfig getInstance() {
        RemoteAdConfig config = RemoteConfig.getInstance().adsConfig;
        config.initData();
        return config;
    }

    /**
     * Empty body, so the repeated calls from getInstance and from RemoteConfig.initData change
     * nothing.
     */
    public void initData() {
    }
}
