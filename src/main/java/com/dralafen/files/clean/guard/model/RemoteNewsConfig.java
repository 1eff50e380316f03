/*
 * Gson-mapped news settings nested in RemoteConfig, holding the tab list, push timing and on/off
 * switches. getInstance reads the nested object and fills in default tabs before returning it.
 */
package com.dralafen.files.clean.guard.model;

import android.support.annotation.Keep;

import com.dralafen.files.clean.guard.common.serial.JsonModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Keep
public class RemoteNewsConfig extends JsonModel {

    @SerializedName("news_tabs")
    public List<NewsTabsModel> newsTabs;

    /**
     * Millisecond intervals: 60 * 60 * 1000 is one hour and 90 * 60 * 1000 is ninety minutes.
     */
    @SerializedName("push_news_interval_day")
    public long pushNewsIntervalDay = 60 * 60 * 1000;

    @SerializedName("push_news_interval_night")
    public long pushNewsIntervalNight = 90 * 60 * 1000;

    @SerializedName("push_news_channel_id")
    public int pushNewsChannelId = 1022;

    @SerializedName("news_show_ads")
    public boolean newsShowAds = false;

    @SerializedName("push_news_open")
    public boolean pushNewsOpen = false;

    /**
     * Needs RemoteConfig.initData to have run first, otherwise newsConfig may be null.
     */
    public static RemoteNewsConfig getInstance() {
        RemoteNewsConfig config = RemoteConfig.getInstance().newsConfig;
        config.initData();
        return config;
    }

    public void initData() {
        // The defaults apply only when the key is absent; an empty list from the server is kept as
        // is. The first default tab passes an extra third argument, and the others pass a name and
        // a numeric id.
        if (newsTabs == null) {
            newsTabs = new ArrayList<>();
            newsTabs.add(new NewsTabsModel("抗击肺炎", 2, "https://voice.baidu.com/act/newpneumonia/newpneumonia"));
            newsTabs.add(new NewsTabsModel("热讯", 1081));
            newsTabs.add(new NewsTabsModel("推荐", 1021));
            newsTabs.add(new NewsTabsModel("娱乐", 1001));
            newsTabs.add(new NewsTabsModel("军事", 1012));
            newsTabs.add(new NewsTabsModel("财经", 1006));
            newsTabs.add(new NewsTabsModel("视频", 1057));
            newsTabs.add(new NewsTabsModel("健康", 1043));
            newsTabs.add(new NewsTabsModel("体育", 1002));
            newsTabs.add(new NewsTabsModel("科技", 1013));
            newsTabs.add(new NewsTabsModel("生活", 1035));
        }
    }
}
