/*
 * Reads text from app assets or from files, writes a string to a file, and decodes an image from
 * the assets. Both text readers go through readStream, which decodes UTF-8 and joins lines with no
 * separators. Each method turns failures into null or false instead of throwing, and closes its
 * stream through IoUtils.
 */
package com.dralafen.files.clean.guard.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class FileUtils {

    public static String readAsset(Context context, String fileName) {
        // An empty or null name returns null without touching the assets; a failure to open or
        // read also yields null.
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        InputStream is = null;
        try {
            AssetManager am = context.getAssets();
            is = am.open(fileName);
            return readStream(is, "utf-8");
        } catch (Exception e) {
            return null;
        } finally {
            IoUtils.closeQuietly(is);
        }
    }

    public static String readFile(File file) {
        // A null file, a missing path or a directory all give null.
        if ((file == null || !file.exists() || !file.isFile())) {
            return null;
        }

        InputStream is = null;
        try {
            is = new FileInputStream(file);
            return readStream(is, "utf-8");
        } catch (Exception e) {
            return null;
        } finally {
            IoUtils.closeQuietly(is);
        }
    }

    /**
     * readLine strips line terminators and they are not added back, so "a\nb" comes back as "ab".
     * An IOException gives null, and closing the stream is left to the caller.
     */
    private static String readStream(InputStream is, String charsetName) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, charsetName));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        } catch (IOException ignored) {
        }

        return null;
    }

    public static boolean writeFile(String content, File file) {
        if (file == null) {
            return false;
        }
        FileWriter writer = null;
        boolean success = false;
        try {
            // Any existing file is deleted first through FileDeleter; FileWriter then writes with
            // the default charset rather than the explicit UTF-8 that the readers use.
            FileDeleter.delete(file);
            writer = new FileWriter(file);
            // A null content throws here, is caught and gives false; the writer is still closed in
            // finally.
            writer.write(content);
            success = true;
        } catch (Exception ignored) {

        } finally {
            IoUtils.closeQuietly(writer);
        }

        return success;
    }

    public static Bitmap loadBitmapFromAsset(Context context, String fileName) {
        AssetManager am = context.getAssets();
        InputStream is = null;
        try {
            is = am.open(fileName);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 stores 2 bytes per pixel and has no alpha, which is half the memory of
            // ARGB_8888.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory.decodeStream(is, null, options);
        } catch (IOException e) {
            // Only IOException is caught, so a missing asset gives null.
            return null;
        } finally {
            IoUtils.closeQuietly(is);
        }
    }
}
