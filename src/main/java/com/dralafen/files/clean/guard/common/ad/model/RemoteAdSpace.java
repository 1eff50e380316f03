/*
 * Gson model of a remote ad space: a cached time and ad units grouped as a list of lists, read
 * from the cached_time and ad_models keys.
 */
package com.dralafen.files.clean.guard.common.ad.model;

import android.support.annotation.Keep;

import com.dralafen.files.clean.guard.common.serial.JsonModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class RemoteAdSpace extends JsonModel {


    @SerializedName("cached_time")
    public long cachedTime;

    @SerializedName("ad_models")
    public List<List<RemoteAdUnit>> adModels;

    public RemoteAdSpace() {

    }
}
