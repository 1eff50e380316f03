/*
 * Mutable holder shared with HomeFloatAdListener, keeping the last loaded payload and a loader.
 * Both are null until something assigns them.
 */
package com.dralafen.files.clean.guard.ad.homefloat;

import com.dralafen.files.clean.guard.common.ad.AdLoader;
import com.dralafen.files.clean.guard.common.ad.model.AdPayload;
import com.dralafen.files.clean.guard.common.util.LogTag;

public final class HomeFloatAdHolder {
    private LogTag logger = LogTag.forClass(getClass());
    public AdPayload adModel = null;
    public AdLoader loader = null;

}
