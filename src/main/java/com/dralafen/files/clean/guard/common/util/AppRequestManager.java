package com.dralafen.files.clean.guard.common.util;

import android.content.Context;

import com.bumptech.glide.u2c0a.u2d36;
import com.bumptech.glide.u2c3f.u2c05;
import com.bumptech.glide.u2c3f.u2ca8;
import com.bumptech.glide.u2cd4;
import com.bumptech.glide.u2d36_2;
import com.bumptech.glide.u2d37;

/**
 * Options reach the superclass only as AppRequestOptions.
 */
public final class AppRequestManager extends u2d37 {
    public AppRequestManager(u2d36_2 glide,u2c05 lifecycle,u2ca8 treeNode,Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // sets request options, wrapping them in AppRequestOptions if needed
    @Override
    protected final void ⳙ(u2d36 requestOptions) {
        // Options that are already AppRequestOptions are not wrapped a second time.
        if (requestOptions instanceof AppRequestOptions) {
            super.ⳙ(requestOptions);
        } else {
            super.ⳙ(new AppRequestOptions().withOptions(requestOptions));
        }
    }

    // creates an AppRequestBuilder for the given resource class
    @Override
    public final u2cd4 ⳙ(Class resourceClass) {
        // Every request builder from this manager is an AppRequestBuilder.
        return new AppRequestBuilder<>(ⳙ, this, resourceClass, Ⲭ);
    }
}
