/*
 * Holds one ad slot per news-list position in a map. Each slot keeps its own sequential loader,
 * the payload it received, the view rendered from that payload and the row view currently showing
 * it. A payload reaching the slot's listener goes through an AdModelListener; onReady renders it
 * with the router's news renderer and puts it into the row if one is bound.
 */
package com.dralafen.files.clean.guard.ad.homefloat;

import android.content.Context;
import android.view.View;

import com.dralafen.files.clean.guard.ad.AdManagerRouter;
import com.dralafen.files.clean.guard.ad.loader.SequentialAdLoader;
import com.dralafen.files.clean.guard.common.ad.AdListenerAdapter;
import com.dralafen.files.clean.guard.common.ad.display.AdViewCreator;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.dralafen.files.clean.guard.view.ad.NewsAdView;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad rows of the news list: one slot per adapter position, each with its own loader.
 */
public final class NewsAdLoader {
    public Context context;
    public Map<Integer, AdSlot2> slots = new HashMap<>();

    public NewsAdLoader(Context context) {
        this.context = context;
    }

    /**
     * Stops every slot's load; the slots themselves stay until cleared.
     */
    public void reset() {
        // Only loaders are reset; views, payloads and map entries stay, so a slot can still show
        // an ad it has already rendered.
        for (AdSlot2 slot : slots.values()) {
            if (slot.adLoader != null) {
                slot.adLoader.reset();
            }
        }
    }

    public final class AdSlot2 {
        public final Integer position;
        public NewsAdView adView;
        /**
         * The view rendered from payload; kept so a rebound row shows it again.
         */
        public View loadedAd;
        public SequentialAdLoader adLoader;
        public AdPayload payload;

        public AdSlot2(Integer position) {
            this.position = position;
        }

        public void showAd() {
            // Needs both a bound row and a rendered ad, so it can be called when the row binds and
            // again when the ad is ready; whichever comes second shows it.
            if (adView != null && loadedAd != null) {
                adView.setAdRenderView(loadedAd);
            }
        }

        /**
         * With no renderer for the payload, loadedAd becomes null and showAd leaves the row as it
         * was.
         */
        void onReady() {
            AdViewCreator creator = AdManagerRouter.getInstance().getNewsRender(payload);
            loadedAd = creator == null ? null : creator.createView(context, payload);
            showAd();
        }

        public final class AdSlot2Listener extends AdListenerAdapter {
            private final AdModelListener readyListener = new AdModelListener(AdSlot2.this);

            @Override
            public void onAdLoaded(AdPayload adData) {
                readyListener.onValue(adData);
            }
        }
    }
}
