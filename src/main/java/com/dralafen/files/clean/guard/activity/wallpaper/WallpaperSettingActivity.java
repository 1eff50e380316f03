/*
 * An activity with no layout of its own that opens the system live wallpaper chooser preset to
 * WallpaperAliveService, then closes. onCreate starts the chooser with request code 1000, and
 * onActivityResult finishes the activity when the chooser returns. If the chooser cannot be
 * started, a toast is shown and the activity finishes at once. Each lifecycle callback is also
 * forwarded to DotActivityLifeCycleManager after the superclass call.
 */
package com.dralafen.files.clean.guard.activity.wallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dralafen.files.clean.guard.cache.LiveWallpaperHelper;
import com.dralafen.files.clean.guard.common.util.LogTag;
import com.dralafen.files.clean.guard.service.WallpaperAliveService;
import com.dralafen.files.clean.guard.util.ToastUtils;
import com.tendcloud.dot.DotActivityLifeCycleManager;

public class WallpaperSettingActivity extends AppCompatActivity {
    private LogTag log = LogTag.forClass(this.getClass());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DotActivityLifeCycleManager.getInstance().dispatchActivityCreated(this,savedInstanceState);
        // On success the activity stays open, waiting for the chooser's result.
        boolean result = launchWallpaperPicker();
        if (!result) {
            try {
                // Errors from showing the toast are caught so that finish still runs.
                ToastUtils.showToast(this, "系统限制，开启失败");
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the code used in launchWallpaperPicker triggers the check, and its return value is
        // discarded. resultCode is ignored, so a cancelled chooser and a confirmed one both reach
        // finish.
        if(requestCode==1000){
            LiveWallpaperHelper.getInstance().isLiveWallpaperSet();
        }
        finish();
    }

    private boolean launchWallpaperPicker() {

        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(this, WallpaperAliveService.class));
        try {
            // startActivityForResult throws when no activity handles the intent, and the catch
            // turns that into false.
            startActivityForResult(intent, 1000);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DotActivityLifeCycleManager.getInstance().dispatchActivityDestroyed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DotActivityLifeCycleManager.getInstance().dispatchActivityPaused(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DotActivityLifeCycleManager.getInstance().dispatchActivityResumed(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStarted(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStopped(this);
    }
}
