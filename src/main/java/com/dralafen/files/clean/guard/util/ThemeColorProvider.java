package com.dralafen.files.clean.guard.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

/**
 * Reads the colour a text view of a notification layout gets from the theme, so other views can
 * match it.
 */
public final class ThemeColorProvider {
    private static ThemeColorProvider instance;
    private final Context context;

    public static final class TextColor {
        public int color;
    }

    private ThemeColorProvider(Context context) {
        this.context = context;
    }

    public static synchronized ThemeColorProvider getInstance(Context context) {
        if (instance == null) {
            instance = new ThemeColorProvider(context.getApplicationContext());
        }
        return instance;
    }

    /** Black when the layout can't be built here. */
    public TextColor getTextColor(RemoteViews remoteViews, int viewId) {
        TextColor result = new TextColor();
        result.color = Color.BLACK;
        try {
            View root = remoteViews.apply(context, new FrameLayout(context));
            TextView textView = (TextView) root.findViewById(viewId);
            if (textView != null) {
                result.color = textView.getCurrentTextColor();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return result;
    }
}
