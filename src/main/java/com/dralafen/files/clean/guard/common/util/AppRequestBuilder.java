/*
 * Subclasses Glide's RequestBuilder so that clone returns this subclass rather than the base type.
 * The package-private constructor limits creation to this package, where AppRequestManager.as
 * builds every instance.
 */
package com.dralafen.files.clean.guard.common.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    AppRequestBuilder(Glide glide,RequestManager requestManager,Class<TranscodeType> transcodeClass,Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }
}
