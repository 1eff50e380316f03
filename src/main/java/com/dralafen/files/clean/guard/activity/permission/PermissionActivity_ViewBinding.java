/*
 * Binds PermissionActivity's views by id. Clicks on the three permission rows and the active
 * button go to onClickItem through debouncing listeners. The constructor fills the activity's
 * fields. unbind clears those fields and detaches the click listeners, and it may be called only
 * once.
 */
package com.dralafen.files.clean.guard.activity.permission;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.view.ShakeButton;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.tendcloud.dot.DotOnclickListener;

public class PermissionActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, where a null value marks the bindings as already released.
     */
    private PermissionActivity target;

    /**
     * The four clickable views are kept here so unbind can replace their listeners after the
     * activity fields are nulled.
     */
    private View notificationView;
    private View usageView;
    private View floatWindowView;
    private View activeView;

    public PermissionActivity_ViewBinding(final PermissionActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if a view is missing or has the wrong type, naming the field
        // in the message, so a layout change fails here at bind time.
        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
        target.mNumberScanView = Utils.findRequiredViewAsType(source, R.id.number_scan_view, "field 'mNumberScanView'", NumberScanView.class);
        view = Utils.findRequiredView(source, R.id.permission_notification, "field 'mItemNotification' and method 'onClickItem'");
        target.mItemNotification = view;
        notificationView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so rapid repeated taps reach onClickItem only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View paramAnonymousView) {
                target.onClickItem(paramAnonymousView);
            }
        });
        target.mTvNotification = Utils.findRequiredViewAsType(source, R.id.permission_notification_action, "field 'mTvNotification'", TextView.class);
        view = Utils.findRequiredView(source, R.id.permission_usage, "field 'mItemUsage' and method 'onClickItem'");
        target.mItemUsage = view;
        usageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View paramAnonymousView) {
                target.onClickItem(paramAnonymousView);
            }
        });
        target.mTvUsage = Utils.findRequiredViewAsType(source, R.id.permission_usage_action, "field 'mTvUsage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.permission_float_window, "field 'mItemFloatWindow' and method 'onClickItem'");
        target.mItemFloatWindow = view;
        floatWindowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View paramAnonymousView) {
                target.onClickItem(paramAnonymousView);
            }
        });
        target.mTvFloatWindow = Utils.findRequiredViewAsType(source, R.id.permission_float_window_action, "field 'mTvFloatWindow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.permission_active, "field 'mButtonPermissionActive' and method 'onClickItem'");
        // The view is first looked up as a plain View so it can be stored and given a listener. It
        // is then cast to ShakeButton for the field.
        target.mButtonPermissionActive = Utils.castView(view, R.id.permission_active, "field 'mButtonPermissionActive'", ShakeButton.class);
        activeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View paramAnonymousView) {
                target.onClickItem(paramAnonymousView);
            }
        });
        // mViewDisable and the hint are bound without listeners.
        target.mViewDisable = Utils.findRequiredView(source, R.id.permission_active_disable, "field 'mViewDisable'");
        target.mTvPermissionHint = Utils.findRequiredViewAsType(source, R.id.permission_hint, "field 'mTvPermissionHint'", TextView.class);
    }

    @Override
    public void unbind() {
        PermissionActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mNavigationView = null;
        target.mNumberScanView = null;
        target.mItemNotification = null;
        target.mTvNotification = null;
        target.mItemUsage = null;
        target.mTvUsage = null;
        target.mItemFloatWindow = null;
        target.mTvFloatWindow = null;
        target.mButtonPermissionActive = null;
        target.mViewDisable = null;
        target.mTvPermissionHint = null;
        // Each view's listener is replaced before the reference is dropped, so the listener that
        // calls target.onClickItem is no longer attached.
        notificationView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        notificationView = null;
        usageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        usageView = null;
        floatWindowView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        floatWindowView = null;
        activeView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        activeView = null;
    }
}
