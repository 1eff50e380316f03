/*
 * Guide screen that shows how to turn on a setting, using a title, a label for the item to switch
 * on, and an animated switch with a finger image that follows it. One of two static starters opens
 * it, putting type 1 (runtime permissions) or type 2 (notifications) in the intent. onCreate picks
 * the texts from that type and, for permissions, from whether storage or phone is still missing.
 * onResume starts the finger animation once after a delay, and a click on the background or the OK
 * button closes the screen.
 */
package com.dralafen.files.clean.guard.activity.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.dralafen.files.clean.guard.permission.PermissionUtil;
import com.tendcloud.dot.DotActivityLifeCycleManager;

public class PermissionGuideAppSettingActivity extends Activity {

    /**
     * 1 for the permission guide and 2 for the notification guide; it is read once in onCreate.
     */
    private int settingType;

    @BindView(R.id.notification_permission_guide_title)
    TextView tvTitle;

    @BindView(R.id.notification_permission_guide_app_name)
    TextView tvAppName;

    @BindView(R.id.notification_permission_guide_switch)
    SwitchAnimationView mSwitchAnimationView;

    @BindView(R.id.notification_permission_guide_finger)
    ImageView ivFinger;

    public static void startGuide(Context context) {
        Intent intent = new Intent(context, PermissionGuideAppSettingActivity.class);
        intent.putExtra("app_setting_type", 1);
        context.startActivity(intent);
    }

    public static void startNotificationGuide(Context context) {
        Intent intent = new Intent(context, PermissionGuideAppSettingActivity.class);
        intent.putExtra("app_setting_type", 2);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each lifecycle step is also reported to the Dot manager after the framework call.
        DotActivityLifeCycleManager.getInstance().dispatchActivityCreated(this, savedInstanceState);
        // A missing extra defaults to 1, and any value other than 2 takes the permission branch.
        settingType = getIntent().getIntExtra("app_setting_type", 1);
        setContentView(R.layout.activity_guide_permission_app_setting);
        // Must follow setContentView, since the bound views come from that layout.
        ButterKnife.bind(this);
        if (settingType == 2) {
            tvAppName.setText("允许通知");
            tvTitle.setText(Html.fromHtml("进入<font color='#46CD85'>【通知】</font>，开启<font color='#46CD85'>【允许通知】</font>"));
        } else {
            boolean isStorage = PermissionUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean isPhone = PermissionUtil.hasPermission(this, Manifest.permission.READ_PHONE_STATE);

            // Ask only for the permission(s) that are still missing
            String name;
            String tipStr;
            // Checked in order: if storage is granted, only phone is named, whatever the phone
            // state; if phone is granted, storage is named; if neither is granted, both are named.
            if (isStorage) {
                name = "电话";
                tipStr = "进入<font color='#46CD85'>【权限】</font>，开启<font color='#46CD85'>【电话】</font>权限";
            } else if (isPhone) {
                name = "存储";
                tipStr = "进入<font color='#46CD85'>【权限】</font>，开启<font color='#46CD85'>【存储】</font>权限";
            } else {
                name = "存储/电话";
                tipStr = "进入<font color='#46CD85'>【权限】</font>，开启<font color='#46CD85'>【存储】</font>和<font color='#46CD85'>【电话】</font>权限";
            }

            tvAppName.setText(name);
            tvTitle.setText(Html.fromHtml(tipStr));
        }
    }

    /**
     * Limits the delayed start to the first resume, so later resumes do not attach a new listener.
     */
    private boolean animationStarted = false;

    @Override
    protected void onResume() {
        super.onResume();
        DotActivityLifeCycleManager.getInstance().dispatchActivityResumed(this);
        if (!animationStarted) {
            animationStarted = true;
            // The runnable reads the finger's start X half a second from now.
            mSwitchAnimationView.postDelayed(new AppSettingStartFingerRunnable(this), 500);
        }
    }

    @Override
    protected void onDestroy() {
        if (mSwitchAnimationView != null) {
            mSwitchAnimationView.stopAnimation();
        }
        super.onDestroy();
        DotActivityLifeCycleManager.getInstance().dispatchActivityDestroyed(this);
    }

    @OnClick({ R.id.notification_permission_bg_view, R.id.notification_permission_guide_ok })
    public void onClick(View v) {
        finish();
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
}
