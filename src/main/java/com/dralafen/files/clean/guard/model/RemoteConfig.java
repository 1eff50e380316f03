/*
 * Holds the server-supplied app configuration parsed by Gson, using field initializers as defaults
 * for missing keys, and nests the news and ad configs. The live instance belongs to
 * RemoteConfigManager. initData must run on it before RemoteNewsConfig.getInstance or
 * RemoteAdConfig.getInstance, because both read the nested objects that initData creates when they
 * are absent. Durations are in milliseconds, built from SECOND, MINUTE and HOUR.
 */
package com.dralafen.files.clean.guard.model;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.cache.RemoteConfigManager;
import com.dralafen.files.clean.guard.common.serial.JsonModel;
import com.google.gson.annotations.SerializedName;

@Keep
public class RemoteConfig extends JsonModel {

    public static final String SH_SHI = "shi";
    public static final String SH_FOU = "fou";

    /**
     * Millisecond units: MINUTE is 60,000 and HOUR is 3,600,000.
     */
    public static final long SECOND = 1000;
    public static final long MINUTE = SECOND * 60;
    public static final long HOUR = MINUTE * 60;

    @SerializedName("news_config")
    public RemoteNewsConfig newsConfig;

    @SerializedName("force_permission")
    public boolean forcePermission = true;

    @SerializedName("is_retina_screen")
    public boolean isRetinaScreen = false;

    // 编号1: 直接进入app首页; 编号2: 显示启动页
    @SerializedName("show_start_page")
    public int showStartPage;

    /**
     * Defaults such as 20 * SECOND = 20,000 ms and 30 * MINUTE = 1,800,000 ms only hold when the
     * JSON omits the key. Gson builds the object through its no-argument constructor and then
     * overwrites the keys that are present.
     */
    @SerializedName("ad_refresh_duration")
    public long adRefreshDuration = 20 * SECOND;

    @SerializedName("show_popup_ad_duration")
    public long showPopupAdDuration = 30 * MINUTE;

    @SerializedName("show_job_popup_ad_duration")
    public long showJobPopupAdDuration = 30 * MINUTE;

    @SerializedName("show_popup_dialog_duration")
    public long showPopupDialogDuration = 30 * MINUTE;

    @SerializedName("popup_close_main_rate")
    public int popupCloseMainRate = 30;

    @SerializedName("show_exit_ad_rate")
    public int showExitAdRate = 100;

    @SerializedName("show_finish_ad_rate")
    public int showFinishAdRate = 100;

    @SerializedName("show_unlock_ad")
    public int showUnlockAdRate = 60;

    @SerializedName("local_retina_time")
    public long localRetinaTime = 0;

    @SerializedName("ad_cached_time")
    public long adCachedTime = 30 * MINUTE;

    /**
     * Plain milliseconds: 5000 is five seconds.
     */
    @SerializedName("splash_timeout")
    public long splashTimeout = 5000;

    @SerializedName("tt_app_id")
    public String ttAppId;

    @SerializedName("tt_app_name")
    public String ttAppName;

    @SerializedName("tx_ad_app_id")
    public String txAdAppId;

    @SerializedName("baidu_ad_app_id")
    public String baiduAdAppId;

    @SerializedName("bxm_app_id")
    public String bxmAppId;

    @SerializedName("bxm_app_name")
    public String bxmAppName;

    @SerializedName("ads_config")
    public RemoteAdConfig adsConfig;

    public static RemoteConfig getInstance() {
        return RemoteConfigManager.getInstance().config;
    }

    /**
     * Only the value 2 turns the start page on. A value of 1, the default 0, or any other value
     * returns false.
     */
    public boolean showStartPage() {
        if (showStartPage == 2) {
            return true;
        }
        if (showStartPage == 1) {
            return false;
        }
        return false;
    }

    /**
     * Fills each blank app id or app name from string resources, so a missing or empty server
     * value is never left in place. TextUtils.isEmpty treats null and an empty string the same
     * way.
     */
    public void initData() {
        if (TextUtils.isEmpty(ttAppId)) {
            ttAppId = CleanApp.getInstance().getString(R.string.tt_ad_app_key);
        }
        if (TextUtils.isEmpty(ttAppName)) {
            ttAppName = CleanApp.getInstance().getString(R.string.app_name);
        }
        if (TextUtils.isEmpty(txAdAppId)) {
            txAdAppId = CleanApp.getInstance().getString(R.string.tx_ad_app_key);
        }
        if (TextUtils.isEmpty(baiduAdAppId)) {
            baiduAdAppId = CleanApp.getInstance().getString(R.string.baidu_mob_ad_app_id);
        }
        if (TextUtils.isEmpty(bxmAppId)) {
            bxmAppId = CleanApp.getInstance().getString(R.string.bxm_app_id);
        }
        if (TextUtils.isEmpty(bxmAppName)) {
            bxmAppName = CleanApp.getInstance().getString(R.string.app_name);
        }
        // Nested configs are created when the JSON lacks them, then given their own defaults. The
        // static getInstance methods of both classes depend on this.
        if (newsConfig == null) {
            newsConfig = new RemoteNewsConfig();
        }
        newsConfig.initData();

        if (adsConfig == null) {
            adsConfig = new RemoteAdConfig();
        }
        adsConfig.initData();
    }
}
