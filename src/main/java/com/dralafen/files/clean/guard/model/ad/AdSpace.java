/*
 * Gson-mapped ad space settings: floor ad units, weighted cache entries and a floor timeout that
 * defaults to 0 when the JSON leaves it out. getCacheAds orders the cache entries with a weighted
 * first pick.
 */
package com.dralafen.files.clean.guard.model.ad;

import android.support.annotation.Keep;

import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Keep
public class AdSpace {

    @SerializedName("ad_floor")
    public List<RemoteAdUnit> adFloor;
    @SerializedName("ad_cache")
    public List<AdSpaceCache> adCache;
    @SerializedName("ad_floor_timeout")
    public long adFloorTimeout = 0;

    // Picks one entry by weight to go first, the others follow in random order.
    public List<AdSpaceCache> getCacheAds() {
        if (adCache == null || adCache.isEmpty()) {
            return null;
        }
        List<AdSpaceCache> rtn = new ArrayList<>();
        int weightCount = 0;
        for (AdSpaceCache cache : adCache) {
            weightCount += cache.weight;
        }
        // When every weight is 0, the stored list itself comes back, in its original order and not
        // shuffled.
        if (weightCount == 0) {
            return adCache;
        }
        float lastWeight = 0;
        for (AdSpaceCache cache : adCache) {
            // Cumulative fractions are written onto the shared entries. For example, weights 1 and
            // 3 give 0.25 and 1.0, so a random value of 0.6 picks index 1. If no entry reaches the
            // random value, index stays 0.
            cache.randomWeight = lastWeight + cache.weight / (float) weightCount;
            lastWeight = cache.randomWeight;
        }
        double random = Math.random();
        int index = 0;
        for (int i = 0; i < adCache.size(); i++) {
            if (adCache.get(i).randomWeight >= random) {
                index = i;
                break;
            }
        }
        if (index >= adCache.size()) {
            index = adCache.size() - 1;
        }
        rtn.add(adCache.get(index));
        List<AdSpaceCache> others = new ArrayList<>();
        for (int i = 0; i < adCache.size(); i++) {
            if (i != index) {
                others.add(adCache.get(i));
            }
        }
        Collections.shuffle(others);
        rtn.addAll(others);
        return rtn;
    }
}
