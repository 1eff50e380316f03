/*
 * Mutable holder of layout settings for an ad: integer and dp sizes, a left margin, a column
 * count, a full-width flag and a target container.
 */
package com.dralafen.files.clean.guard.common.ad.model;

import android.view.ViewGroup;

public final class AdLayoutConfig {

    public int width;
    public int height;

    public int marginLeft;
    public int columns;

    public float heightDp;
    public boolean fullWidth;
    public float widthDp;

    public ViewGroup container;
}
