package com.dralafen.files.clean.guard.common.util;

import android.content.Context;

import com.bumptech.glide.u2cd4;
import com.bumptech.glide.u2d36_2;
import com.bumptech.glide.u2d37;

public final class AppRequestBuilder<TranscodeType> extends u2cd4<TranscodeType> implements Cloneable {
    /**
     * Package-private, so only this package creates builders.
     */
    AppRequestBuilder(u2d36_2 glide,u2d37 requestManager,Class<TranscodeType> transcodeClass,Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // The cast throws ClassCastException unless the superclass copy keeps this runtime class.
        return (AppRequestBuilder) super.ⳙ();
    }
}
