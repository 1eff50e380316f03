/*
 * Describes one tab of a news view: either a news channel given by channalId or a web page given
 * by url, with type telling which. The three string constants are key names for the tab title,
 * channel id and web URL.
 */
package com.dralafen.files.clean.guard.model;

import android.support.annotation.Keep;

import com.dralafen.files.clean.guard.common.serial.JsonModel;

@Keep
public class NewsTabsModel extends JsonModel {
    public static final int TAB_TYPE_NEWS = 1;//资讯tab
    public static final int TAB_TYPE_WEB = 2;//网页tab

    public static final String TAB_TITLE = "tab_title";//tab title
    public static final String TAB_CHANNALID = "tab_channel_id";//资讯tab channal id
    public static final String TAB_WEB_URL = "tab_web_url";//网页 url

    public String tabName;
    public int channalId;
    public int type = TAB_TYPE_NEWS;
    public String url;

    /**
     * News tab: type keeps its default TAB_TYPE_NEWS and url stays null.
     */
    public NewsTabsModel(String tabName, int channalId) {
        this.tabName = tabName;
        this.channalId = channalId;
    }

    /**
     * The caller chooses type; channalId stays 0.
     */
    public NewsTabsModel(String tabName, int type, String url) {
        this.tabName = tabName;
        this.type = type;
        this.url = url;
    }
}
