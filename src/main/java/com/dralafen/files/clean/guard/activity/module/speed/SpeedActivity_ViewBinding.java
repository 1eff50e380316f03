/*
 * ButterKnife binding that fills SpeedActivity's annotated view fields from the inflated layout
 * and clears them again. ButterKnife.bind(this) in onCreate finds this class through the
 * _ViewBinding naming convention and calls the constructor with the activity as target and its
 * window's view tree as source. After unbind, every view field is null, so later code reading them
 * must allow for that.
 */
package com.dralafen.files.clean.guard.activity.module.speed;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.speed.view.SpeedBubbleView;
import com.dralafen.files.clean.guard.activity.module.speed.view.SpeedPercentView;
import com.dralafen.files.clean.guard.activity.module.speed.view.SpeedPlaneView;
import com.dralafen.files.clean.guard.activity.module.speed.view.SpeedStarFallView;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.dralafen.files.clean.guard.view.ad.ResultPopupAdView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;

public class SpeedActivity_ViewBinding implements Unbinder {
    private SpeedActivity target;

    /**
     * Each lookup finds the view by id inside source and casts it to the field's type. A missing
     * view or a wrong type throws IllegalStateException, naming the field through the description
     * string, so the layout must contain all twelve ids.
     */
    public SpeedActivity_ViewBinding(SpeedActivity target, View source) {
        this.target = target;

        target.mGradientAnimationView = Utils.findRequiredViewAsType(source, R.id.gradient_animation_view, "field 'mGradientAnimationView'", GradientAnimationView.class);
        target.mStarFallView = Utils.findRequiredViewAsType(source, R.id.speed_star_fall, "field 'mStarFallView'", SpeedStarFallView.class);
        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
        target.planeView = Utils.findRequiredViewAsType(source, R.id.speed_plane_view, "field 'planeView'", SpeedPlaneView.class);
        target.ivPlanePath = Utils.findRequiredViewAsType(source, R.id.speed_path, "field 'ivPlanePath'", ImageView.class);
        target.ivPlaneCloud = Utils.findRequiredViewAsType(source, R.id.speed_cloud, "field 'ivPlaneCloud'", ImageView.class);
        target.bubbleView = Utils.findRequiredViewAsType(source, R.id.speed_bubble_view, "field 'bubbleView'", SpeedBubbleView.class);
        target.numberScanView = Utils.findRequiredViewAsType(source, R.id.number_scan_view, "field 'numberScanView'", NumberScanView.class);
        target.mCleanSuccessView = Utils.findRequiredViewAsType(source, R.id.clean_success_view, "field 'mCleanSuccessView'", CleanSuccessView.class);
        target.mResultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'mResultView'", CleanResultView.class);
        target.speedPercentView = Utils.findRequiredViewAsType(source, R.id.speed_percent_view, "field 'speedPercentView'", SpeedPercentView.class);
        target.mResultPopupAdView = Utils.findRequiredViewAsType(source, R.id.result_popup_ad_view, "field 'mResultPopupAdView'", ResultPopupAdView.class);
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag: null means unbind already ran, so a second call throws
        // instead of silently doing nothing.
        SpeedActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as released. The twelve fields are then nulled,
        // so code that reads them afterwards sees null.
        this.target = null;

        target.mGradientAnimationView = null;
        target.mStarFallView = null;
        target.mNavigationView = null;
        target.planeView = null;
        target.ivPlanePath = null;
        target.ivPlaneCloud = null;
        target.bubbleView = null;
        target.numberScanView = null;
        target.mCleanSuccessView = null;
        target.mResultView = null;
        target.speedPercentView = null;
        target.mResultPopupAdView = null;
    }
}
