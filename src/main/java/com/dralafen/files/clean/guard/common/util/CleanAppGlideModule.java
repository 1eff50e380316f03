package com.dralafen.files.clean.guard.common.util;

import com.bumptech.glide.u2d25.u2cd9_2;

/**
 * Extends the Glide base type below; one override returns a constant.
 */
public class CleanAppGlideModule extends u2cd9_2 {
    // manifest parsing disabled
    @Override
    public final boolean ⰿ() {
        return false;
    }
}
