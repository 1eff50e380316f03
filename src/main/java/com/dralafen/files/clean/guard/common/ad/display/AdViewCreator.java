/*
 * Declares one abstract factory step that builds a View for an ad payload from a Context.
 */
package com.dralafen.files.clean.guard.common.ad.display;

import android.content.Context;
import android.view.View;

import com.dralafen.files.clean.guard.common.ad.model.AdPayload;

public abstract class AdViewCreator {
    public abstract View createView(Context context, AdPayload payload);
}
