/*
 * Gson model for one remote ad unit, made of an integer type and an ad id, plus static helpers
 * that classify a type code. Each type code carries its media in the hundreds digit, so getAdMedia
 * divides by 100. The is...Ad checks first switch on the media and then compare the code with that
 * media's type constants. A code whose media has no case, or which is not listed, gives false.
 */
package com.dralafen.files.clean.guard.common.ad.model;

import android.support.annotation.Keep;

import com.dralafen.files.clean.guard.common.serial.JsonModel;
import com.google.gson.annotations.SerializedName;

@Keep
public class RemoteAdUnit extends JsonModel {

    public static final int AD_MEDIA_TT = 1;
    public static final int AD_MEDIA_TX = 2;
    public static final int AD_MEDIA_BAIDU = 3;
    public static final int AD_MEDIA_BXM = 4;
    /**
     * type has no SerializedName annotation, so Gson maps it by its field name.
     */
    public int type;

    public static final int AD_TYPE_TT_FEED_EXPRESS = 101;
    public static final int AD_TYPE_TT_FEED_NATIVE = 102;
    public static final int AD_TYPE_TT_VIDEO_FULLSCREEN = 103;
    public static final int AD_TYPE_TT_SPLASH = 104;
    public static final int AD_TYPE_TT_NATIVE = 105;
    public static final int AD_TYPE_TT_INTERACTION_EXPRESS = 106;
    public static final int AD_TYPE_TT_INTERACTION_NATIVE = 107;
    public static final int AD_TYPE_TT_REWARD_VIDEO_AD = 108;
    public static final int AD_TYPE_TX_NATIVE_EXPRESS = 201;
    public static final int AD_TYPE_TX_NATIVE = 202;
    public static final int AD_TYPE_TX_SPLASH = 203;
    public static final int AD_TYPE_TX_VIDEO_FULLSCREEN = 204;
    public static final int AD_TYPE_BAIDU_SPLASH = 301;
    public static final int AD_TYPE_BAIDU_CPU = 302;
    public static final int AD_TYPE_BXM_FLOAT = 401;

    @SerializedName("ad_id")
    public String adId;

    public int getAdMedia() {
        return getAdMedia(type);
    }

    // The media id is the hundreds digit of the ad type.
    public static int getAdMedia(int adType) {
        // Integer division truncates, e.g. 203 / 100 = 2 (AD_MEDIA_TX) and 401 / 100 = 4
        // (AD_MEDIA_BXM).
        return adType / 100;
    }

    public RemoteAdUnit() {

    }

    public RemoteAdUnit(int type, String adId) {
        this.type = type;
        this.adId = adId;
    }

    /**
     * True for TT full-screen video, both TT interaction types and TT reward video, and for TX
     * full-screen video. For example, 106 gives media 1 and matches TT_INTERACTION_EXPRESS, so
     * true, while 202 gives media 2 but is not 204, so false.
     */
    public static boolean isInterstitialAd(int adType) {
        switch (getAdMedia(adType)) {
            case RemoteAdUnit.AD_MEDIA_TT:
                if (adType == RemoteAdUnit.AD_TYPE_TT_VIDEO_FULLSCREEN
                        || adType == RemoteAdUnit.AD_TYPE_TT_INTERACTION_NATIVE
                        || adType == RemoteAdUnit.AD_TYPE_TT_INTERACTION_EXPRESS
                        || adType == RemoteAdUnit.AD_TYPE_TT_REWARD_VIDEO_AD) {
                    return true;
                }
                break;
            case RemoteAdUnit.AD_MEDIA_TX:
                if (adType == RemoteAdUnit.AD_TYPE_TX_VIDEO_FULLSCREEN) {
                    return true;
                }
                break;

            default:
                break;
        }

        return false;
    }

    /**
     * True for the TT native, feed-native and feed-express types and for the TX native and
     * native-express types. BAIDU and BXM codes always reach default and return false.
     */
    public static boolean isAdView(int adType) {

        switch (getAdMedia(adType)) {

            case RemoteAdUnit.AD_MEDIA_TT:
                if (adType == RemoteAdUnit.AD_TYPE_TT_NATIVE
                        || adType == RemoteAdUnit.AD_TYPE_TT_FEED_NATIVE
                        || adType == RemoteAdUnit.AD_TYPE_TT_FEED_EXPRESS) {
                    return true;

                }
                break;

            case RemoteAdUnit.AD_MEDIA_TX:
                if (adType == RemoteAdUnit.AD_TYPE_TX_NATIVE
                        || adType == RemoteAdUnit.AD_TYPE_TX_NATIVE_EXPRESS) {
                    return true;
                }
                break;

            default:
                break;
        }

        return false;
    }

    /**
     * True only for 104 (TT splash) and 203 (TX splash). 301, the BAIDU splash type, has media 3,
     * reaches default and returns false.
     */
    public static boolean isSplashAd(int adType) {
        switch (getAdMedia(adType)) {
            case RemoteAdUnit.AD_MEDIA_TT:
                if (adType == RemoteAdUnit.AD_TYPE_TT_SPLASH) {
                    return true;
                }
                break;

            case RemoteAdUnit.AD_MEDIA_TX:
                if (adType == RemoteAdUnit.AD_TYPE_TX_SPLASH) {
                    return true;
                }
                break;

            default:
                break;
        }

        return false;
    }

}
