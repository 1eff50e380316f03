package com.dralafen.files.clean.guard.common.util;

import com.bumptech.glide.u2c0a.u2d36;

public final class AppRequestOptions extends u2d36 implements Cloneable {
    @Override
    public final u2d36 ⳙ(u2d36 requestOptions) {
        // Routes through withOptions, so callers get an AppRequestOptions.
        return withOptions(requestOptions);
    }

    public final AppRequestOptions withOptions(u2d36 options) {
        // The cast fails if the superclass returns a different type.
        return (AppRequestOptions) super.ⳙ(options);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (AppRequestOptions) super.ⳙ();
    }
}
