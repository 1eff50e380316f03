/*
 * Connects BatterySaveActivity's view fields to the views in its inflated layout and clears them
 * again. The constructor looks up each id in source and casts it to the field's type;
 * ButterKnife's findRequiredViewAsType throws if a view is missing or of the wrong type, naming
 * the field in its message. unbind sets every one of those fields and its own target to null, so a
 * second unbind throws IllegalStateException. Both methods cover the same eight fields, so a new
 * @BindView field needs a line in each.
 */
package com.dralafen.files.clean.guard.activity.module.battery;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.battery.view.CircleShrinkView;
import com.dralafen.files.clean.guard.activity.module.battery.view.WaterRippleScanView;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.dralafen.files.clean.guard.view.ad.ResultPopupAdView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;

public class BatterySaveActivity_ViewBinding implements Unbinder {
    private BatterySaveActivity target;

    public BatterySaveActivity_ViewBinding(BatterySaveActivity target, View source) {
        this.target = target;

        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
        target.ripple_scan_view = Utils.findRequiredViewAsType(source, R.id.ripple_scan_view, "field 'ripple_scan_view'", WaterRippleScanView.class);
        target.numberScanView = Utils.findRequiredViewAsType(source, R.id.number_scan_view, "field 'numberScanView'", NumberScanView.class);
        target.circle_shrink = Utils.findRequiredViewAsType(source, R.id.circle_shrink, "field 'circle_shrink'", CircleShrinkView.class);
        target.mCleanSuccessView = Utils.findRequiredViewAsType(source, R.id.clean_success_view, "field 'mCleanSuccessView'", CleanSuccessView.class);
        target.mResultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'mResultView'", CleanResultView.class);
        target.mGradientAnimationView = Utils.findRequiredViewAsType(source, R.id.gradient_animation_view, "field 'mGradientAnimationView'", GradientAnimationView.class);
        target.mResultPopupAdView = Utils.findRequiredViewAsType(source, R.id.result_popup_ad_view, "field 'mResultPopupAdView'", ResultPopupAdView.class);
    }

    @Override
    public void unbind() {
        BatterySaveActivity batterySaveActivity = target;
        if (batterySaveActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields so the check above catches any repeat call.
        target = null;
        batterySaveActivity.mNavigationView = null;
        batterySaveActivity.ripple_scan_view = null;
        batterySaveActivity.numberScanView = null;
        batterySaveActivity.circle_shrink = null;
        batterySaveActivity.mCleanSuccessView = null;
        batterySaveActivity.mResultView = null;
        batterySaveActivity.mGradientAnimationView = null;
        batterySaveActivity.mResultPopupAdView = null;
    }
}
