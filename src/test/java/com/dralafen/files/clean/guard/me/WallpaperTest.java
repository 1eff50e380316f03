/*
 * Checks the live wallpaper in two parts. First, WallpaperSettingActivity and LiveWallpaperHelper
 * must send the system live-wallpaper picker to WallpaperAliveService. Second, the service's
 * engine must draw a picture from the app's files directory over the whole surface. Drawing goes
 * to a Bitmap through BitmapHolder, and the test reads what was drawn back as the bitmap's shadow
 * description.
 */
package com.dralafen.files.clean.guard.me;

import static org.junit.Assert.*;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.dralafen.files.clean.guard.activity.wallpaper.WallpaperSettingActivity;
import com.dralafen.files.clean.guard.cache.LiveWallpaperHelper;
import com.dralafen.files.clean.guard.service.WallpaperAliveService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * The LEGACY graphics mode keeps Robolectric's text descriptions of bitmaps, which is what
 * getDescription reads in the drawing test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class WallpaperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void settingAndHelperOpenTheSystemPickerForOurWallpaper() {
        // Setup alone starts the picker, so the first started activity is checked before the
        // helper is called.
        WallpaperSettingActivity setting = Robolectric.buildActivity(WallpaperSettingActivity.class).setup().get();
        assertPicker(Shadows.shadowOf(setting).getNextStartedActivity());
        // The helper returns 1 here and starts a second picker intent that also names the
        // livepicker package as its component.
        assertEquals(1, LiveWallpaperHelper.setLiveWallpaper(setting));
        Intent picker = Shadows.shadowOf(setting).getNextStartedActivity();
        assertPicker(picker);
        assertEquals("com.android.wallpaper.livepicker", picker.getComponent().getPackageName());
    }

    private static void assertPicker(Intent picker) {
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        ComponentName ours = picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(WallpaperAliveService.class.getName(), ours.getClassName());
    }

    @Test
    public void wallpaperDrawsTheSavedDesktopPicture() throws Exception {
        // A 4×4 JPEG is written as files/bg.tmp, and the cached wallpaperBitmap is cleared so that
        // the engine must load this file instead of a bitmap left from an earlier test.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", new File(app.getFilesDir(), "bg.tmp"));
        LiveWallpaperHelper.getInstance().wallpaperBitmap = null;
        // onSurfaceChanged on a 20×40 holder is what makes the engine draw, with no real surface
        // behind it.
        WallpaperService service = Robolectric.buildService(WallpaperAliveService.class).create().get();
        Bitmap screen = Bitmap.createBitmap(20, 40, Bitmap.Config.ARGB_8888);
        service.onCreateEngine().onSurfaceChanged(new BitmapHolder(screen), 0, 20, 40);
        // stretched over the whole surface
        assertTrue(Shadows.shadowOf(screen).getDescription().endsWith("/files/bg.tmp at (0,0) with height=40 and width=20"));
    }

    /** A surface that is a bitmap. */
    private static final class BitmapHolder implements SurfaceHolder {
        private final Bitmap bitmap;

        BitmapHolder(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /**
         * lockCanvas wraps the bitmap, so every draw lands on it; unlockCanvasAndPost has nothing
         * to post.
         */
        @Override public Canvas lockCanvas() { return new Canvas(bitmap); }
        @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        @Override public void unlockCanvasAndPost(Canvas canvas) { }
        /**
         * The reported frame is the bitmap's own size, 20×40 in the test, which is the area the
         * picture is stretched over.
         */
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); }
        @Override public void addCallback(Callback callback) { }
        @Override public void removeCallback(Callback callback) { }
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) { }
        @Override public void setFixedSize(int width, int height) { }
        @Override public void setSizeFromLayout() { }
        @Override public void setFormat(int format) { }
        @Override public void setKeepScreenOn(boolean screenOn) { }
        /**
         * No real Surface backs the holder, so this returns null, and the callback and format
         * setters above do nothing.
         */
        @Override public Surface getSurface() { return null; }
    }
}
