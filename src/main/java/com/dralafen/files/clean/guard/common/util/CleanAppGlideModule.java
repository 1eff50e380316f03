/*
 * Supplies the app-level Glide module and returns false, so Glide skips looking up modules
 * declared in the manifest.
 */
package com.dralafen.files.clean.guard.common.util;

import com.bumptech.glide.module.AppGlideModule;

public class CleanAppGlideModule extends AppGlideModule {
    // manifest parsing disabled
    @Override
    public final boolean isManifestParsingEnabled() {
        return false;
    }
}
