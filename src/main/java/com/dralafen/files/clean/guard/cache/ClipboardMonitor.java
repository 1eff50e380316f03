/*
 * hasNewClip only compares and saveClipHash only records, so a caller must call saveClipHash after
 * handling a clip or the same text keeps counting as new. Both read the first clip item as text
 * through the application context, and an empty clipboard leaves the stored hash as it was.
 */
package com.dralafen.files.clean.guard.cache;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.dralafen.files.clean.guard.CleanApp;
import com.tencent.mmkv.MMKV;

/**
 * Tells whether the clipboard holds text that was not seen before; the hash of the last seen
 * text is kept in MMKV "clip_hash".
 */
public class ClipboardMonitor {
    private static volatile ClipboardMonitor instance;

    public static ClipboardMonitor getInstance() {
        if (instance == null) {
            synchronized (ClipboardMonitor.class) {
                if (instance == null) {
                    instance = new ClipboardMonitor();
                }
            }
        }
        return instance;
    }

    public boolean hasNewClip() {
        String text = readClip();
        // With nothing stored, the default 0 is compared, so text whose hashCode is 0 counts as
        // seen; two texts with equal hash codes also count as the same.
        return !TextUtils.isEmpty(text) && text.hashCode() != MMKV.defaultMMKV().decodeInt("clip_hash", 0);
    }

    public void saveClipHash() {
        String text = readClip();
        if (!TextUtils.isEmpty(text)) {
            MMKV.defaultMMKV().encode("clip_hash", text.hashCode());
        }
    }

    private String readClip() {
        Context context = CleanApp.getInstance();
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Null means no text: no clipboard service, no primary clip, no items, or an item that
        // coerces to null.
        if (manager == null || !manager.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }
}
