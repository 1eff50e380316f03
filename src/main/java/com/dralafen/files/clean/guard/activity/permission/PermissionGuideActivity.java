/*
 * Shows a guide screen with the app's icon and a title asking the user to find the app by name and
 * turn it on. Half a second after the first resume, it starts a finger and switch animation. Each
 * lifecycle callback is forwarded to DotActivityLifeCycleManager, and tapping the finger or the
 * switch closes the screen.
 */
package com.dralafen.files.clean.guard.activity.permission;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.notification.view.SwitchAnimationView;
import com.dralafen.files.clean.guard.util.DeviceInfo;
import com.tendcloud.dot.DotActivityLifeCycleManager;

public class PermissionGuideActivity extends Activity {

    @BindView(R.id.notification_permission_guide_switch)
    SwitchAnimationView mSwitchAnimationView;
    @BindView(R.id.notification_permission_guide_finger)
    ImageView ivFinger;
    @BindView(R.id.notification_permission_guide_icon)
    ImageView ivAppIcon;
    @BindView(R.id.notification_permission_guide_title)
    TextView tvTitle;

    /**
     * Set on the first onResume, so later resumes, such as returning from another app, do not post
     * the animation again.
     */
    private boolean guideShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DotActivityLifeCycleManager.getInstance().dispatchActivityCreated(this, savedInstanceState);
        setContentView(R.layout.activity_guide_permission);
        ButterKnife.bind(this);

        // Falls back to the launcher mipmap when no icon is returned for this package.
        Drawable appIcon = DeviceInfo.getAppIcon(this, getPackageName());
        if (appIcon != null) {
            ivAppIcon.setImageDrawable(appIcon);
        } else {
            ivAppIcon.setImageResource(R.mipmap.ic_launcher);
        }

        String title = "找到<font color='#46CD85'>【%s】</font>并开启";
        // The %s is replaced by the app name, which is shown in green brackets.
        title = String.format(title, getString(R.string.app_name));
        tvTitle.setText(Html.fromHtml(title));
    }

    @Override
    protected void onResume() {
        super.onResume();
        DotActivityLifeCycleManager.getInstance().dispatchActivityResumed(this);
        if (!guideShown) {
            guideShown = true;
            // The runnable is posted on the switch view and runs 500 ms later.
            mSwitchAnimationView.postDelayed(
                    new StartFingerAnimRunnable(this),
                    500
            );
        }
    }

    @Override
    protected void onDestroy() {
        // The animation is stopped before super.onDestroy. The null check covers a destroy that
        // happens before the view was bound.
        if (mSwitchAnimationView != null) {
            mSwitchAnimationView.stopAnimation();
        }
        super.onDestroy();
        DotActivityLifeCycleManager.getInstance().dispatchActivityDestroyed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DotActivityLifeCycleManager.getInstance().dispatchActivityPaused(this);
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

    @OnClick({
            R.id.notification_permission_guide_finger,
            R.id.notification_permission_guide_switch
    })
    public void onClick(View v) {
        finish();
    }
}
