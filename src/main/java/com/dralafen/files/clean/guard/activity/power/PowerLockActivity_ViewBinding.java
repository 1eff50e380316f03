/*
 * Wires PowerLockActivity's views by id when constructed and routes settings button clicks to
 * onClickSetting through a debounced listener. unbind clears every bound field and the button's
 * listener. It throws IllegalStateException if called again, since target is nulled on the first
 * call.
 */
package com.dralafen.files.clean.guard.activity.power;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.battery.view.ChargingShrinkView;
import com.dralafen.files.clean.guard.view.ad.CommonShortCardAdView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.tendcloud.dot.DotOnclickListener;

public class PowerLockActivity_ViewBinding implements Unbinder {
    private PowerLockActivity target;
    /**
     * Kept only so unbind can reach the settings button after the target's fields are cleared.
     */
    private View batterySettingView;

    public PowerLockActivity_ViewBinding(PowerLockActivity target, View source) {
        this.target = target;
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
        // Looked up as a plain view first so one lookup serves both the typed field and the click
        // listener; the message names both uses for the error when the id is missing.
        View view = Utils.findRequiredView(source, R.id.battery_setting_btn, "field 'battery_setting_btn' and method 'onClickSetting'");
        target.battery_setting_btn = Utils.castView(view, R.id.battery_setting_btn, "field 'battery_setting_btn'", Button.class);
        this.batterySettingView = view;
        // DebouncingOnClickListener drops clicks that follow right after another, so rapid taps do
        // not run onClickSetting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onClickSetting();
            }
        });
        target.img_battery_outside = Utils.findRequiredViewAsType(source, R.id.img_battery_outside, "field 'img_battery_outside'", ImageView.class);
        // Bound as a plain View; updateBattery only changes its width through its layout params.
        target.battery_container = Utils.findRequiredView(source, R.id.battery_container, "field 'battery_container'");
        target.tv_battery_time = Utils.findRequiredViewAsType(source, R.id.tv_battery_time, "field 'tv_battery_time'", TextView.class);
        target.charging_shrink_view = Utils.findRequiredViewAsType(source, R.id.charging_shrink_view, "field 'charging_shrink_view'", ChargingShrinkView.class);
        target.shimmer_view_container = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmer_view_container'", ShimmerFrameLayout.class);
        target.tv_battery_number = Utils.findRequiredViewAsType(source, R.id.tv_battery_number, "field 'tv_battery_number'", TextView.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mAdView'", CommonShortCardAdView.class);
    }

    @Override
    public void unbind() {
        PowerLockActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled first, so a repeated unbind hits the exception above instead of
        // clearing twice.
        this.target = null;
        target.tv_time = null;
        target.tv_data = null;
        target.battery_setting_btn = null;
        target.img_battery_outside = null;
        target.battery_container = null;
        target.tv_battery_time = null;
        target.charging_shrink_view = null;
        target.shimmer_view_container = null;
        target.tv_battery_number = null;
        target.mAdView = null;
        // Setting the listener from DotOnclickListener for null replaces the old one that held the
        // activity, before the view reference itself is cleared.
        this.batterySettingView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        this.batterySettingView = null;
    }
}
