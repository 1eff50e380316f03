package com.dralafen.files.clean.guard.common.ad.model;

import android.view.ViewGroup;

/**
 * Size and layout hints a provider receives with each loader request.
 */
public final class AdLayoutConfig {

    public int width;
    public int height;

    public int marginLeft;
    public int columns;

    public float scale;
    public boolean fullWidth;
    public float aspectRatio;

    public ViewGroup container;
}
