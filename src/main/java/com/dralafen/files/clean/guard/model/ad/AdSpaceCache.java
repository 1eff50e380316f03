/*
 * An ad unit read from JSON with an integer selection weight. AdSpace.getCacheAds uses the weight
 * and stores a cumulative fraction in randomWeight.
 */
package com.dralafen.files.clean.guard.model.ad;

import android.support.annotation.Keep;

import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.google.gson.annotations.SerializedName;

@Keep
public class AdSpaceCache extends RemoteAdUnit {

    @SerializedName("weight")
    public int weight;

    /**
     * transient, so Gson neither reads nor writes it.
     */
    public transient float randomWeight;

    public AdSpaceCache(int type, String placement, int weight) {
        super(type, placement);
        this.weight = weight;
    }

    public AdSpaceCache() {
        super();
    }
}
