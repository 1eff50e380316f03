package com.dralafen.files.clean.guard.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.dralafen.files.clean.guard.cache.LiveWallpaperHelper;

import java.io.File;

/**
 * Live wallpaper that draws the desktop wallpaper MainActivity saved to files/bg.tmp, or else the
 * system wallpaper, stretched over the surface.
 */
public class WallpaperAliveService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    private final class WallpaperEngine extends Engine {

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            draw(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                draw(getSurfaceHolder());
            }
        }

        private void draw(SurfaceHolder holder) {
            LiveWallpaperHelper helper = LiveWallpaperHelper.getInstance();
            if (helper.wallpaperBitmap == null) {
                File file = new File(getFilesDir(), "bg.tmp");
                helper.wallpaperBitmap = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : helper.getSystemWallpaper();
            }
            Bitmap bitmap = helper.wallpaperBitmap;
            if (bitmap == null) {
                return;
            }
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                if (canvas != null) {
                    canvas.drawBitmap(bitmap, null, holder.getSurfaceFrame(), null);
                }
            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }
}
