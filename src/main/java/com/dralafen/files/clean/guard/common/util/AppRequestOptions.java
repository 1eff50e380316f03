/*
 * A RequestOptions subclass whose apply, withOptions and clone all return this subclass type, so
 * merged or copied options stay AppRequestOptions. AppRequestManager relies on this when it wraps
 * incoming options.
 */
package com.dralafen.files.clean.guard.common.util;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public final RequestOptions apply(BaseRequestOptions<?> requestOptions) {
        return withOptions(requestOptions);
    }

    public final AppRequestOptions withOptions(BaseRequestOptions<?> options) {
        return (AppRequestOptions) super.apply(options);
    }

    @Override
    public final AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }
}
