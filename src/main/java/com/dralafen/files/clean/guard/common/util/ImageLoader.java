/*
 * Loads images into ImageView targets with Glide from a URL string or a Uri. Each load catches and
 * prints any exception, so a failed load never reaches the caller. The three methods differ in
 * which context the request is tied to.
 */
package com.dralafen.files.clean.guard.common.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageLoader {
    public static void loadImage(final String url, final ImageView view) {
        try {
            // Using the application context keeps the request from being tied to any activity's
            // lifecycle. A null view throws here and is caught, so nothing is loaded.
            Glide.with(view.getContext().getApplicationContext()).load(url).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageWithContext(final Context context, final String url, final ImageView view) {
        try {
            // If Glide rejects the context, for example a destroyed activity, execution ends in
            // the catch block and nothing is loaded.
            Glide.with( context ).load(url).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks up front whether an Activity context is finishing or destroyed and skips the load in
     * that case, instead of depending on the catch block.
     */
    public static void loadUriImage(Context context, Uri uri,ImageView view) {
        // a null context is treated like a destroyed one and nothing is loaded
        boolean isDestroyed =  true;
        if ( null != context ) {
            if (context instanceof Activity) {
                isDestroyed = ((Activity) context).isFinishing();
                if(!isDestroyed) {
                    // Activity.isDestroyed exists only from API level 17, so on older devices only
                    // isFinishing is checked.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        isDestroyed = ( (Activity) context ).isDestroyed();
                    }
                }
            } else {
                // Contexts that are not activities have no finishing state to check, so they
                // always proceed to the load.
                isDestroyed = false;
            }
        }
        if (!isDestroyed) {
            try {
                Glide.with( context ).load(uri).into(view);
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
    }
}
