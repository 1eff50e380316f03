/*
 * Declares one abstract step that fills a given RelativeLayout container from an ad payload.
 */
package com.dralafen.files.clean.guard.common.ad.display;

import android.widget.RelativeLayout;

import com.dralafen.files.clean.guard.common.ad.model.AdPayload;

public abstract class AdViewBinder {
    public abstract void bind(AdPayload payload,RelativeLayout container);
}
