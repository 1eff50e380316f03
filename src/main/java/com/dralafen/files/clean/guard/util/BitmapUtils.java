/*
 * Writes a bitmap to a file as JPEG and makes a scaled, center-cropped copy of a bitmap at a
 * requested size. Both methods are static and keep no state, and saveJpeg closes its stream
 * through IoUtils.
 */
package com.dralafen.files.clean.guard.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;

public final class BitmapUtils {

    public static boolean saveJpeg(Bitmap bitmap, File file) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality is 90 of 100; the result of compress is not checked, so true only means that
            // no exception was thrown.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            IoUtils.closeQuietly(fos);
        }
    }

    public static Bitmap centerCrop(Bitmap source, int width, int height) {

        int bitmapWidth = source.getWidth();
        int bitmapHeight = source.getHeight();

        if (width == bitmapWidth && height == bitmapHeight) {
            return source;
        }

        Matrix m = new Matrix();
        // Taking the larger ratio makes the scaled source cover the target in both directions; for
        // example, a 200x100 source cropped to 100x100 gives max(0.5, 1.0) = 1.0.
        float scale = Math.max((float) width / (float) bitmapWidth,
                (float) height / (float) bitmapHeight);

        m.setScale(scale, scale);

        // Converts the target size back into source pixels, so the crop rectangle is cut from the
        // source before the matrix scales it; at scale 0.5 a 100x100 target becomes a 200x200
        // region.
        width = Math.round((float) width / scale);
        height = Math.round((float) height / scale);

        int x = (int) (bitmapWidth * 0.5f - width / 2);
        int y = (int) (bitmapHeight * 0.5f - height / 2);

        // Clamping keeps the region inside the source; in the 200x100 example x = 100 - 50 = 50
        // and y = 0.
        x = Math.max(Math.min(x, bitmapWidth - width), 0);
        y = Math.max(Math.min(y, bitmapHeight - height), 0);

        Bitmap cropped = Bitmap.createBitmap(source, x, y, width, height, m, true);

        return cropped;
    }
}
