package com.dralafen.files.clean.guard.analytics;

import android.content.Context;
import android.content.Intent;

import com.dralafen.files.clean.guard.util.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * 弹窗/界面相关事件的统一出口
 */
public final class UiEvents {

    /**
     * intent must be non-null. A missing pending_intent_type extra is reported as type "0".
     */
    public static void reportPopupClick(Context context, Intent intent) {
        int type = intent.getIntExtra("pending_intent_type", 0);
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        EventTracker.track(context, "click_popup_alert", params);
    }

    /**
     * menuId is sent unchanged as the tab parameter.
     */
    public static void reportMainPageShow(Context context, int menuId) {
        Map<String, String> params = new HashMap<>();
        params.put("tab", String.valueOf(menuId));
        EventTracker.track(context, "show_main_page", params);
    }
}
