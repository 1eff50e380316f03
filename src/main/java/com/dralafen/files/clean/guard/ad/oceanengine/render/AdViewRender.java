/*
 * Returns the loaded payload itself as the View, only for code 101; a null payload or any other
 * code gives null.
 */
package com.dralafen.files.clean.guard.ad.oceanengine.render;

import android.content.Context;
import android.view.View;

import com.dralafen.files.clean.guard.common.ad.display.AdViewCreator;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;

public final class AdViewRender extends AdViewCreator {

    @Override
    public final View createView(Context context, AdPayload payload) {
        if (payload == null) return null;
        if (payload.code == 101) {
            return (View) payload.payload;
        }
        return null;
    }
}
