package com.dralafen.files.clean.guard.analytics;

import com.dralafen.files.clean.guard.CleanApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps placement-id constant names to the names used in reports. A key that is not in the map
 * gives null.
 */
public class AdUnitNames {

    /**
     * volatile so that double-checked creation publishes the already filled map.
     */
    private static volatile AdUnitNames instance;
    /**
     * Public and mutable. Every value is "fr_" plus the key in lower case without the trailing
     * "_PLACEMENT_ID", so TX_LOCK_PLACEMENT_ID gives "fr_tx_lock".
     */
    public Map<String, String> names = new HashMap<>();
    public CleanApp app = CleanApp.getInstance();

    private AdUnitNames() {
        // Keys must stay unique, because a second put with the same key silently replaces the
        // earlier value. New entries should follow the same naming rule so that names stay
        // derivable from keys.
        names.put("TX_FINISH_PLACEMENT_ID", "fr_tx_finish");
        names.put("TX_LOCK_PLACEMENT_ID", "fr_tx_lock");
        names.put("TX_BROADCAST_PLACEMENT_ID", "fr_tx_broadcast");
        names.put("TX_CARD_SHORT_PLACEMENT_ID", "fr_tx_card_short");
        names.put("TX_SPLASH_PLACEMENT_ID", "fr_tx_splash");
        names.put("TX_INTERSTITIAL_FINISH_CPM_PLACEMENT_ID", "fr_tx_interstitial_finish_cpm");
        names.put("TX_INTERSTITIAL_FINISH_FR_PLACEMENT_ID", "fr_tx_interstitial_finish_fr");
        names.put("TX_INTERSTITIAL_CPM_PLACEMENT_ID", "fr_tx_interstitial_cpm");
        names.put("TX_INTERSTITIAL_FR_PLACEMENT_ID", "fr_tx_interstitial_fr");
        names.put("TX_INTERSTITIAL_EXIT_PLACEMENT_ID", "fr_tx_interstitial_exit");
        names.put("TT_FINISH_PLACEMENT_ID", "fr_tt_finish");
        names.put("TT_LOCK_PLACEMENT_ID", "fr_tt_lock");
        names.put("TT_BROADCAST_PLACEMENT_ID", "fr_tt_broadcast");
        names.put("TT_CARD_SHORT_PLACEMENT_ID", "fr_tt_card_short");
        names.put("TT_SPLASH_PLACEMENT_ID", "fr_tt_splash");
        names.put("TT_INTERSTITIAL_FINISH_VIDEO_PLACEMENT_ID", "fr_tt_interstitial_finish_video");
        names.put("TT_INTERSTITIAL_FINISH_FEED_PLACEMENT_ID", "fr_tt_interstitial_finish_feed");
        names.put("TT_INTERSTITIAL_VIDEO_PLACEMENT_ID", "fr_tt_interstitial_video");
        names.put("TT_INTERSTITIAL_FEED_PLACEMENT_ID", "fr_tt_interstitial_feed");
        names.put("TT_INTERSTITIAL_EXIT_FEED_PLACEMENT_ID", "fr_tt_interstitial_exit_feed");
        names.put("TT_INTERSTITIAL_INTERACTION_PLACEMENT_ID", "fr_tt_interstitial_interaction");
        names.put("TX_NEWS_CPM_PLACEMENT_ID", "fr_tx_news_cpm");
        names.put("TT_NEWS_PLACEMENT_ID", "fr_tt_news");
        names.put("TX_HOME_CPM_PLACEMENT_ID", "fr_tx_home_cpm");
        names.put("TT_HOME_PLACEMENT_ID", "fr_tt_home");
        names.put("TT_SPLASH_CACHE_PLACEMENT_ID", "fr_tt_splash_cache");
        names.put("TT_FINISH_NEW_PLACEMENT_ID", "fr_tt_finish_new");
        names.put("TT_LOCK_NEW_PLACEMENT_ID", "fr_tt_lock_new");
        names.put("TT_BROADCAST_NEW_PLACEMENT_ID", "fr_tt_broadcast_new");
        names.put("TT_INTERSTITIAL_STAND_NEW_PLACEMENT_ID", "fr_tt_interstitial_stand_new");
        names.put("TT_SPLASH_P_PLACEMENT_ID", "fr_tt_splash_p");
        names.put("TT_INTERSTITIAL_FINISH_V_P_PLACEMENT_ID", "fr_tt_interstitial_finish_v_p");
        names.put("TX_INTERSTITIAL_FINISH_V_C_PLACEMENT_ID", "fr_tx_interstitial_finish_v_c");
        names.put("TT_INTERSTITIAL_V_P_PLACEMENT_ID", "fr_tt_interstitial_v_p");
        names.put("TT_INTERSTITIAL_STAND_P_PLACEMENT_ID", "fr_tt_interstitial_stand_p");
        names.put("TX_INTERSTITIAL_C_PLACEMENT_ID", "fr_tx_interstitial_c");
        names.put("TT_INTERSTITIAL_EXIT_C_PLACEMENT_ID", "fr_tt_interstitial_exit_c");
        names.put("TT_LOCK_P_PLACEMENT_ID", "fr_tt_lock_p");
        names.put("TX_LOCK_C_PLACEMENT_ID", "fr_tx_lock_c");
        names.put("TT_POPUP_P_PLACEMENT_ID", "fr_tt_popup_p");
        names.put("TX_POPUP_C_PLACEMENT_ID", "fr_tx_popup_c");
        names.put("TT_FINISH_P_PLACEMENT_ID", "fr_tt_finish_p");
        names.put("TX_FINISH_C_PLACEMENT_ID", "fr_tx_finish_c");
        names.put("TX_HOME_C_PLACEMENT_ID", "fr_tx_home_c");
        names.put("TT_COMMON_C_PLACEMENT_ID", "fr_tt_common_c");
        names.put("TX_NEWS_C_PLACEMENT_ID", "fr_tx_news_c");
    }

    /**
     * Built once. The map is filled in the constructor before the instance is published.
     */
    public static AdUnitNames getInstance() {
        if (instance == null) {
            synchronized (AdUnitNames.class) {
                if (instance == null) {
                    instance = new AdUnitNames();
                }
            }
        }
        return instance;
    }

}
