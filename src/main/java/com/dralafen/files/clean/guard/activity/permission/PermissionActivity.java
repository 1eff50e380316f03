/*
 * Lists up to three permissions the app lacks: the notification listener, the usage item checked
 * through NotificationAccessChecker, and drawing over other apps. It shows how many are missing
 * and, on request, opens each settings screen and launches PermissionGuideActivity after it. Row
 * visibility is decided once in onCreate. onResume restyles the rows, recounts, records the result
 * of the last opened screen and resumes the step-by-step flow. The one-tap flow in advanceRequests
 * and the per-row clicks share pendingRequest. The step field lets the flow leave for a settings
 * screen and pick up at the next permission when the activity comes back.
 */
package com.dralafen.files.clean.guard.activity.permission;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseActivity;
import com.dralafen.files.clean.guard.common.view.ShakeButton;
import com.dralafen.files.clean.guard.permission.FloatWindowPermissionHelper;
import com.dralafen.files.clean.guard.permission.NotificationAccessChecker;
import com.dralafen.files.clean.guard.permission.PermissionUtils;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;

import java.util.HashMap;
import java.util.Map;

public class PermissionActivity extends BaseActivity {

    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;
    @BindView(R.id.number_scan_view)
    NumberScanView mNumberScanView;

    @BindView(R.id.permission_notification)
    View mItemNotification;
    @BindView(R.id.permission_notification_action)
    TextView mTvNotification;

    @BindView(R.id.permission_usage)
    View mItemUsage;
    @BindView(R.id.permission_usage_action)
    TextView mTvUsage;

    @BindView(R.id.permission_float_window)
    View mItemFloatWindow;
    @BindView(R.id.permission_float_window_action)
    TextView mTvFloatWindow;

    @BindView(R.id.permission_active)
    ShakeButton mButtonPermissionActive;

    @BindView(R.id.permission_active_disable)
    View mViewDisable;

    @BindView(R.id.permission_hint)
    TextView mTvPermissionHint;

    /**
     * Next stage of the one-tap flow: 0 idle, 1 notification, 2 usage, 3 float window. Only the
     * active button sets it to 1, and it returns to 0 after stage 3.
     */
    private int step = 0;
    // Which permission screen was opened last: 1 notification, 2 usage, 3 float window
    private int pendingRequest = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_permission);
        ButterKnife.bind(this);

        // The navigation back action simply finishes this activity.
        mNavigationView.setNavigationListener(this::finish);

        // Counts only the permissions still missing, and the total is shown in the number view
        // below.
        int permissionCount = 0;
        // Rows whose permission is already granted are set to GONE here and never made visible
        // again, because onResume only restyles the rows.
        if (Build.VERSION.SDK_INT >= 18) {
            boolean enabled = PermissionUtils.isNotificationListenerEnabled(this);
            if (!enabled) {
                mItemNotification.setVisibility(View.VISIBLE);
                permissionCount += 1;
            } else {
                mItemNotification.setVisibility(View.GONE);
            }
        } else {
            mItemNotification.setVisibility(View.GONE);
        }

        // The usage row appears only on API 21 and later, and only when NotificationAccessChecker
        // reports it available.
        if (Build.VERSION.SDK_INT >= 21) {
            boolean support = NotificationAccessChecker.isAvailable(this);
            if (support) {
                boolean enabled = NotificationAccessChecker.isGranted(this);
                if (!enabled) {
                    mItemUsage.setVisibility(View.VISIBLE);
                    permissionCount += 1;
                } else {
                    mItemUsage.setVisibility(View.GONE);
                }
            } else {
                mItemUsage.setVisibility(View.GONE);
            }
        } else {
            mItemUsage.setVisibility(View.GONE);
        }

        // The float window row has no API check and is shown whenever drawing over other apps is
        // not allowed.
        boolean enabled = FloatWindowPermissionHelper.canDrawOverlays(this);
        if (!enabled) {
            mItemFloatWindow.setVisibility(View.VISIBLE);
            permissionCount += 1;
        } else {
            mItemFloatWindow.setVisibility(View.GONE);
        }

        mNumberScanView.setUnit("项");
        mNumberScanView.setNumber(permissionCount);
        mNumberScanView.setState(R.string.permission_content_title);

        // Sets the hint text, with two phrases coloured red through HTML font tags.
        mTvPermissionHint.setText(Html.fromHtml("由于<font color='#FF0000'>系统限制</font>，部分功能需要<font color='#FF0000'>开启相关权限</font>，才能更好的保护您的手机安全"));
    }

    @OnClick({
            R.id.permission_active,
            R.id.permission_notification,
            R.id.permission_usage,
            R.id.permission_float_window
    })
    public void onClickItem(View v) {
        // All four clickable views come here. Each row opens its own settings screen, while the
        // active button starts the chained flow from step 1.
        switch (v.getId()) {
            case R.id.permission_notification: {
                requestNotificationPermission();
                break;
            }
            case R.id.permission_usage: {
                requestUsagePermission();
                break;
            }
            case R.id.permission_float_window: {
                requestFloatWindowPermission();
                break;
            }
            case R.id.permission_active: {
                // The flow starts at step 1 on every tap, so a second tap after a partial run
                // rechecks the earlier permissions too.
                step = 1;
                advanceRequests();
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Recomputed on every resume, so a permission granted in settings drops out of the count.
        // For example, two missing at launch with one then granted gives 1.
        int permissionCount = 0;
        if (Build.VERSION.SDK_INT >= 18) {
            boolean enabled = PermissionUtils.isNotificationListenerEnabled(this);
            if (!enabled) {
                // A missing permission gets the green repair button at full alpha. A granted one
                // gets the repaired text at alpha 0.35 with no backgrounds.
                mTvNotification.setText(R.string.permission_repair);
                mTvNotification.setBackgroundResource(R.drawable.bg_7ed321_radius15);
                mTvNotification.setAlpha(1f);
                mTvNotification.setTextColor(getResources().getColor(R.color.colorWhite));
                mItemNotification.setBackgroundResource(R.drawable.bg_item);
                permissionCount += 1;
            } else {
                mTvNotification.setText(R.string.permission_repaired);
                mTvNotification.setBackground(null);
                mTvNotification.setAlpha(0.35f);
                mTvNotification.setTextColor(getResources().getColor(R.color.colorDark));
                mItemNotification.setBackground(null);
            }
        } else {
            mItemNotification.setVisibility(View.GONE);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            boolean support = NotificationAccessChecker.isAvailable(this);
            if (support) {
                boolean enabled = NotificationAccessChecker.isGranted(this);
                if (enabled) {
                    mTvUsage.setText(R.string.permission_repaired);
                    mTvUsage.setBackground(null);
                    mTvUsage.setAlpha(0.35f);
                    mTvUsage.setTextColor(getResources().getColor(R.color.colorDark));
                    mItemUsage.setBackground(null);
                } else {
                    mTvUsage.setText(R.string.permission_repair);
                    mTvUsage.setBackgroundResource(R.drawable.bg_7ed321_radius15);
                    mTvUsage.setAlpha(1f);
                    mTvUsage.setTextColor(getResources().getColor(R.color.colorWhite));
                    mItemUsage.setBackgroundResource(R.drawable.bg_item);
                    permissionCount += 1;
                }
            } else {
                mItemUsage.setVisibility(View.GONE);
            }
        } else {
            mItemUsage.setVisibility(View.GONE);
        }

        boolean enabled = FloatWindowPermissionHelper.canDrawOverlays(this);
        if (enabled) {
            mTvFloatWindow.setText(R.string.permission_repaired);
            mTvFloatWindow.setBackground(null);
            mTvFloatWindow.setAlpha(0.35f);
            mTvFloatWindow.setTextColor(getResources().getColor(R.color.colorDark));
            mItemFloatWindow.setBackground(null);
        } else {
            mTvFloatWindow.setText(R.string.permission_repair);
            mTvFloatWindow.setBackgroundResource(R.drawable.bg_7ed321_radius15);
            mTvFloatWindow.setAlpha(1f);
            mTvFloatWindow.setTextColor(getResources().getColor(R.color.colorWhite));
            mItemFloatWindow.setBackgroundResource(R.drawable.bg_item);
            permissionCount += 1;
        }

        mNumberScanView.setUnit("项");
        mNumberScanView.setNumber(permissionCount);
        mNumberScanView.setState(R.string.permission_content_title);

        // With nothing missing, the active button is hidden, its pulse is stopped and the disabled
        // placeholder is shown in its place.
        if (permissionCount > 0) {
            mViewDisable.setVisibility(View.INVISIBLE);
            mButtonPermissionActive.setVisibility(View.VISIBLE);
            mButtonPermissionActive.startPulse();
        } else {
            mViewDisable.setVisibility(View.VISIBLE);
            mButtonPermissionActive.setVisibility(View.INVISIBLE);
            mButtonPermissionActive.cancelPulse();
        }

        // pendingRequest tells which settings screen was opened last, so only that result is
        // tracked. It is cleared after tracking, so a later resume does not track the same event
        // again.
        if (pendingRequest == 1) {
            if (Build.VERSION.SDK_INT >= 18) {
                Map<String, String> params = new HashMap<>();
                boolean enable = PermissionUtils.isNotificationListenerEnabled(this);
                if (enable) {
                    params.put("result", "success");
                } else {
                    params.put("result", "failed");
                }
                // Tracked only on API 18 and later, matching the other notification checks.
                EventTracker.track(this, "permission_notification_result", params);
            }
        } else if (pendingRequest == 3) {
            Map<String, String> params = new HashMap<>();
            boolean enable = FloatWindowPermissionHelper.canDrawOverlays(this);
            if (enable) {
                params.put("result", "success");
            } else {
                params.put("result", "failed");
            }
            EventTracker.track(this, "permission_float_window_result", params);
        } else if (pendingRequest == 2) {
            // Usage is tracked only on API 21 and later and when the checker is available, the
            // same checks used to open its screen.
            if (Build.VERSION.SDK_INT >= 21) {
                boolean support = NotificationAccessChecker.isAvailable(this);
                if (support) {
                    Map<String, String> params = new HashMap<>();
                    boolean enable = NotificationAccessChecker.isGranted(this);
                    if (enable) {
                        params.put("result", "success");
                    } else {
                        params.put("result", "failed");
                    }
                    EventTracker.track(this, "permission_usage_result", params);
                }
            }
        }
        // Cleared before advanceRequests, which may set it again if it opens the next settings
        // screen.
        pendingRequest = 0;
        // Continues the chained flow. With step 0, as on the first resume, nothing happens.
        advanceRequests();
    }

    /**
     * Returns true only when the call to open the settings screen succeeds. It returns false if
     * the permission is already granted, the API is below 18, or the open fails. On success
     * pendingRequest is set, so the next onResume tracks the result.
     */
    private boolean requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 18) {
            boolean granted = PermissionUtils.isNotificationListenerEnabled(this);
            if (!granted) {
                boolean success = PermissionUtils.openNotificationSettings(this);
                if (success) {
                    pendingRequest = 1;
                    // The guide activity is started right after the settings screen is requested,
                    // each time the open call succeeds.
                    startActivity(new Intent(this, PermissionGuideActivity.class));
                }
                return success;
            }
        }
        return false;
    }

    /**
     * Same contract as requestNotificationPermission, using code 2 and requiring API 21 and an
     * available checker.
     */
    private boolean requestUsagePermission() {
        if (Build.VERSION.SDK_INT >= 21) {
            boolean support = NotificationAccessChecker.isAvailable(this);
            if (support) {
                boolean granted = NotificationAccessChecker.isGranted(this);
                if (!granted) {
                    boolean success = NotificationAccessChecker.requestAccess(this);
                    if (success) {
                        pendingRequest = 2;
                        startActivity(new Intent(this, PermissionGuideActivity.class));
                    }
                    return success;
                }
            }
        }
        return false;
    }

    /**
     * Same contract, using code 3 and with no API check.
     */
    private boolean requestFloatWindowPermission() {
        boolean enabled = FloatWindowPermissionHelper.canDrawOverlays(this);
        if (!enabled) {
            boolean success = FloatWindowPermissionHelper.requestOverlayPermission(this);
            if (success) {
                pendingRequest = 3;
                startActivity(new Intent(this, PermissionGuideActivity.class));
            }
            return success;
        }
        return false;
    }

    // Goes through the missing permissions in order; stops once a settings screen has been opened
    // and continues from the next step when the activity resumes.
    private void advanceRequests() {
        // Each pass handles one step. A step whose permission is granted, unsupported or fails to
        // open falls through to the next step in the same call.
        while (step != 0) {
            if (step == 1) {
                // Below API 18 step 1 moves straight to step 2.
                if (Build.VERSION.SDK_INT >= 18) {
                    boolean enable = PermissionUtils.isNotificationListenerEnabled(this);
                    if (!enable) {
                        if (requestNotificationPermission()) {
                            // The step is advanced before breaking out, so the next resume begins
                            // at usage instead of asking for notification access again.
                            step = 2;
                            break;
                        }
                    }
                }
                step = 2;
            } else if (step == 2) {
                if (Build.VERSION.SDK_INT >= 21) {
                    boolean support = NotificationAccessChecker.isAvailable(this);
                    if (support) {
                        boolean enable = NotificationAccessChecker.isGranted(this);
                        if (!enable) {
                            if (requestUsagePermission()) {
                                step = 3;
                                break;
                            }
                        }
                    }
                }
                step = 3;
            } else if (step == 3) {
                boolean enable = FloatWindowPermissionHelper.canDrawOverlays(this);
                if (!enable) {
                    // The result is ignored: the flow ends after step 3 whether or not the screen
                    // opened.
                    requestFloatWindowPermission();
                }
                // Ends the loop. With every permission granted, one tap goes from 1 to 2 to 3 to 0
                // without leaving the activity.
                step = 0;
            } else {
                // Any other step value stops the loop.
                break;
            }
        }
    }
}
