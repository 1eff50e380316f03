/*
 * Wraps WallpaperManager and display queries for the app's own live wallpaper. It checks whether
 * that wallpaper is active, reads the current static wallpaper bitmap and the real screen size,
 * and opens the system picker preset to WallpaperAliveService. The instance works on the
 * application context taken from CleanApp when it is built. setLiveWallpaper tries a
 * brand-specific picker activity first and falls back to the generic action. It reports each
 * failure through EventTracker and returns a code that tells which path was launched.
 */
package com.dralafen.files.clean.guard.cache;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.common.util.LogTag;
import com.dralafen.files.clean.guard.service.WallpaperAliveService;
import com.dralafen.files.clean.guard.util.BrandChecker;
import com.dralafen.files.clean.guard.util.DeviceInfo;
import com.dralafen.files.clean.guard.util.EventTracker;

import java.util.HashMap;
import java.util.Map;

public class LiveWallpaperHelper {
    private LogTag logger = LogTag.forClass(this.getClass());

    public Bitmap wallpaperBitmap;
    public int mode = 0;

    private static volatile LiveWallpaperHelper instance;
    public Context context;

    public static LiveWallpaperHelper getInstance() {
        if (instance == null) {
            synchronized(LiveWallpaperHelper.class) {
                if (instance == null) {
                    instance = new LiveWallpaperHelper();
                }
            }
        }
        return instance;
    }

    private LiveWallpaperHelper() {
        context = CleanApp.getInstance().getApplicationContext();
    }

    /**
     * getWallpaperInfo is null when a static image is set, which counts as not set. Otherwise the
     * active live wallpaper must belong to this app's package.
     */
    public final boolean isLiveWallpaperSet() {
        WallpaperInfo wi =  WallpaperManager.getInstance(this.context).getWallpaperInfo();
        if (wi != null) {
            return TextUtils.equals(wi.getPackageName(), context.getPackageName());
        }
        return false;
    }

    /**
     * Only a BitmapDrawable yields a bitmap. Any other drawable type, or an exception from the
     * manager, returns null, so callers must handle null.
     */
    public final Bitmap getSystemWallpaper() {
        try {
            WallpaperManager mWallpaperManager = WallpaperManager.getInstance(this.context);
            Drawable wallpaperDrawable = mWallpaperManager.getDrawable();
            if (wallpaperDrawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) wallpaperDrawable).getBitmap();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * getRealSize gives the full display size, including system bar areas. The method returns 0 if
     * the lookup throws, so callers must treat 0 as unknown.
     */
    public final int getScreenWidth() {
        try {
            WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            return point.x;
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Same lookup as getScreenWidth, but returns the height, or 0 on failure.
     */
    public final int getScreenHeight() {
        try {
            WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            return point.y;
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns 1 when the explicit picker activity was started, 2 when only the generic fallback
     * could be started, and 0 when both failed. The explicit class is chosen by device brand. The
     * launch uses request code 11, so the calling activity's onActivityResult must check that code
     * to see the outcome.
     */
    public static int setLiveWallpaper(Activity activity) {
        try {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            if (BrandChecker.isVivo()) {
                intent.setClassName("com.bbk.theme", "com.bbk.theme.livewallpaper.LiveWallpaperChange");
            } else if (Build.BRAND != null && Build.BRAND.toLowerCase().equals("meizu")) {
                intent.setClassName("com.meizu.systemwallpaper", "com.meizu.systemwallpaper.ui.LiveWallpaperChange");
            } else {
                intent.setClassName("com.android.wallpaper.livepicker", "com.android.wallpaper.livepicker.LiveWallpaperChange");
            }

            // The extra names WallpaperAliveService, so the picker opens on this app's wallpaper
            // rather than on a list.
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(activity, WallpaperAliveService.class));
            activity.startActivityForResult(intent, 11);
            return 1;
        } catch (Exception e) {
            e.printStackTrace();

            // The brand, SDK level and exception message are reported before the fallback is
            // tried, so this error is logged even when the fallback succeeds.
            Map<String, String> map = new HashMap<>();
            String brand = DeviceInfo.getBrand();
            String sdk = String.valueOf(Build.VERSION.SDK_INT);
            map.put("brand", brand);
            map.put("sdk", sdk);
            map.put("e", e.getMessage());
            EventTracker.track(activity, "set_wallpaper_error_user", map);

            int ret = setLiveWallpaperFallback(activity);
            return ret;
        }
    }

    /**
     * Sends the same action without an explicit class and lets the system resolve the handler. A
     * failure here is reported under a separate event name and returns 0.
     */
    private static int setLiveWallpaperFallback(Activity activity) {
        try {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(activity, WallpaperAliveService.class));
            activity.startActivityForResult(intent, 11);
            return 2;
        } catch (Exception e) {
            e.printStackTrace();
            Map<String, String> map = new HashMap<>();
            String brand = DeviceInfo.getBrand();
            String sdk = String.valueOf(Build.VERSION.SDK_INT);
            map.put("brand", brand);
            map.put("sdk", sdk);
            map.put("e", e.getMessage());
            EventTracker.track(activity, "set_wallpaper_error_system", map);
            return 0;
        }
    }
}
