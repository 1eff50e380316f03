// Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class in its methods, so
// WallpaperManager can't load on the pinned SDK 35 without it. Nothing here is ever called.
package android.app.wallpaper;

public final class WallpaperDescription {
}
