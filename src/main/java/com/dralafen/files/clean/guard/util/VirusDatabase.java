package com.dralafen.files.clean.guard.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * The virus screen's privacy check: a non-empty version is the clipboard text, the risk its
 * repair clears.
 */
public final class VirusDatabase {

    public static String getVersion(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }
}
