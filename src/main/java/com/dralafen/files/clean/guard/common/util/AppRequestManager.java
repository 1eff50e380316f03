/*
 * A Glide RequestManager that keeps its default options and its builders in this package's own
 * subclasses. Incoming options are put into an AppRequestOptions, and every as() call returns an
 * AppRequestBuilder.
 */
package com.dralafen.files.clean.guard.common.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestManager extends RequestManager {
    public AppRequestManager(Glide glide,Lifecycle lifecycle,RequestManagerTreeNode treeNode,Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // sets request options, wrapping them in AppRequestOptions if needed
    @Override
    protected final void setRequestOptions(RequestOptions requestOptions) {
        // Options already of the subclass are stored as they are. Any other options are applied
        // onto a new, empty AppRequestOptions, so the stored object differs from the caller's.
        if (requestOptions instanceof AppRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new AppRequestOptions().withOptions(requestOptions));
        }
    }

    // creates an AppRequestBuilder for the given resource class
    @Override
    public final RequestBuilder as(Class resourceClass) {
        // The builder shares this manager's glide and context fields and registers this manager as
        // its owner.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }
}
