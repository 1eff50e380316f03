/*
 * Declares one abstract step that shows an ad payload inside an activity and returns a boolean.
 */
package com.dralafen.files.clean.guard.common.ad.display;

import android.app.Activity;

import com.dralafen.files.clean.guard.common.ad.model.AdPayload;

public abstract class AdShower {
    public abstract boolean show(Activity activity, AdPayload payload);
}
