/*
 * Casts the received value to AdPayload and stores it in the owning NewsAdLoader.AdSlot2 before
 * calling onReady, so onReady already sees the new payload. A value of another type throws
 * ClassCastException.
 */
package com.dralafen.files.clean.guard.ad.homefloat;

import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.dralafen.files.clean.guard.common.callback.ValueCallback;

final class AdModelListener implements ValueCallback {
    private final NewsAdLoader.AdSlot2 owner;

    @Override
    public final void onValue(Object o) {
        owner.payload = (AdPayload) o;
        owner.onReady();
    }

    AdModelListener(NewsAdLoader.AdSlot2 owner) {
        this.owner = owner;
    }

}
