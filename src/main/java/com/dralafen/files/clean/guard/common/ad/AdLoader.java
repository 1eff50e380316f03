/*
 * Base class for an ad loader built from an AdLayoutConfig. Subclasses implement load, and the
 * public state, loading, data and listener fields hold the request's progress, its result and its
 * callback target.
 */
package com.dralafen.files.clean.guard.common.ad;

import com.dralafen.files.clean.guard.common.ad.model.AdLayoutConfig;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.dralafen.files.clean.guard.common.util.LogTag;

public abstract class AdLoader {

    public int state = 0;
    public boolean loading = false;

    public AdPayload data;
    public AdListener listener;

    protected AdLayoutConfig config;
    protected LogTag logger = LogTag.forClass(getClass());

    public AdLoader(AdLayoutConfig config) {
        this.config = config;
    }

    public abstract void load();

    public final void setListener(AdListener listener) {
        this.listener = listener;
    }

    public final int getState() {
        return state;
    }

    /**
     * Drops the listener and the loaded payload; state and loading keep their values.
     */
    public void reset() {
        listener = null;
        this.data = null;
    }
}
