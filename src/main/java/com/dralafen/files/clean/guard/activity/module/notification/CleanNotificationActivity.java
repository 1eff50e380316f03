/*
 * Screen for clearing notifications. It shows a demo view or a clean view depending on whether
 * notification listener access is granted. StartCleanClickListener opens the settings and sets
 * waitingPermission; onResume then re-checks access, swaps the view and logs the result. The clean
 * view's pending action runs on each resume and on an EventBus event of size 1. The EventBus
 * subscription is registered in onCreate and unregistered in onDestroy.
 */
package com.dralafen.files.clean.guard.activity.module.notification;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseActivity;
import com.dralafen.files.clean.guard.activity.module.notification.view.NotificationCleanView;
import com.dralafen.files.clean.guard.activity.module.notification.view.NotificationDemoView;
import com.dralafen.files.clean.guard.cache.PopupAdScheduler;
import com.dralafen.files.clean.guard.holder.SizeHolder;
import com.dralafen.files.clean.guard.permission.PermissionUtil;
import com.dralafen.files.clean.guard.permission.PermissionUtils;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CleanNotificationActivity extends BaseActivity {

    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;
    @BindView(R.id.gradient_animation_view)
    public GradientAnimationView gradient_animation_view;
    @BindView(R.id.container_view)
    FrameLayout mContainerView;
    @BindView(R.id.result_view)
    public CleanResultView mResultView;
    private NotificationDemoView demoView;
    private NotificationCleanView cleanView;
    /**
     * Set by StartCleanClickListener before leaving for settings, and cleared on the next resume
     * so the check runs once per trip.
     */
    boolean waitingPermission = false;
    private boolean fromGuide = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromGuide = getIntent().getBooleanExtra("from_guide", false);
        setContentView(R.layout.activity_clean_notification);
        ButterKnife.bind(this);

        mResultView.setType(6);

        // The navigation back button reuses onBackPressed, so it gets the same popup and ad
        // handling.
        mNavigationView.setNavigationListener(this::onBackPressed);
        // true marks the first switch: a clean view created now gets false as its second argument,
        // while one created after returning from settings gets true.
        switchView(true);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (waitingPermission) {
            waitingPermission = false;
            switchView(false);
            Map<String, String> map = new HashMap<>();
            // Logs success or failed according to whether access is enabled after returning from
            // settings.
            if (PermissionUtils.isNotificationListenerEnabled(this)) {
                map.put("result", "success");
            } else {
                map.put("result", "failed");
            }
            EventTracker.track(this, "permission_notification_result", map);
        }
        if (cleanView != null) {
            // Runs on every resume, not only after a trip to settings.
            cleanView.runPendingAction();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // 关闭贴片
        if (cleanView != null && cleanView.mResultPopupAdView.isShowing) {
            cleanView.mResultPopupAdView.onClickClose();
            return;
        }
        if (cleanView != null && cleanView.tryShowAd(2)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to PermissionUtil with a callback that opens the result
        // view's pending activity on success.
        PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults, new PermissionResultCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(SizeHolder sizeHolder) {
        // Only events whose size is 1 trigger the pending action; any other size is ignored.
        if (sizeHolder.size == 1) {
            if (cleanView != null) {
                cleanView.runPendingAction();
            }
        }
    }

    /**
     * Both views are created lazily and reused. The getParent checks keep a view from being added
     * twice, which addView rejects, and remove the other view so only one fills the container.
     */
    private void switchView(boolean init) {
        boolean granted = PermissionUtils.isNotificationListenerEnabled(this);
        if (!granted) {
            if (demoView == null) {
                demoView = new NotificationDemoView(this);
                demoView.setOnStartCleanListener(new StartCleanClickListener(this));
            }
            if (demoView.getParent() == null) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mContainerView.addView(demoView, layoutParams);
            }
            if (cleanView != null && cleanView.getParent() != null) {
                ((ViewGroup) cleanView.getParent()).removeView(cleanView);
            }
        } else {
            if (demoView != null && demoView.getParent() != null) {
                ((ViewGroup) demoView.getParent()).removeView(demoView);
            }
            if (cleanView == null) {
                cleanView = new NotificationCleanView(this, !init);
            }
            if (cleanView.getParent() == null) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mContainerView.addView(cleanView, layoutParams);
            }
            // The popup scheduler is told to show only once access is granted and the clean view
            // is in place.
            PopupAdScheduler.getInstance().showPopup(true);
        }
    }
}
