/*
 * A layout container whose child views are filled in by Butter Knife rather than looked up here.
 * It holds a radar ImageView, seven SpreadCircleView rings, a NumberAnimationView with a TextView
 * for its unit, and a CleanSuccessBlinkView. The fields stay null until
 * WaterRippleScanView_ViewBinding assigns them, and that class clears them again when it unbinds.
 */
package com.dralafen.files.clean.guard.activity.uninstallclean;

import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.battery.view.SpreadCircleView;
import com.dralafen.files.clean.guard.view.NumberAnimationView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessBlinkView;

public class WaterRippleScanView extends ConstraintLayout {


    @BindView(R.id.radar_scan)
    ImageView radar_scan;

    /**
     * Each of the seven rings is a separate field tied to its own layout id. Adding a ring means
     * adding a field here and a lookup in the binding.
     */
    @BindView(R.id.spread_circle1)
    SpreadCircleView spread_circle1;

    @BindView(R.id.spread_circle2)
    SpreadCircleView spread_circle2;

    @BindView(R.id.spread_circle3)
    SpreadCircleView spread_circle3;

    @BindView(R.id.spread_circle4)
    SpreadCircleView spread_circle4;

    @BindView(R.id.spread_circle5)
    SpreadCircleView spread_circle5;

    @BindView(R.id.spread_circle6)
    SpreadCircleView spread_circle6;

    @BindView(R.id.spread_circle7)
    SpreadCircleView spread_circle7;

    @BindView(R.id.number_scan_view)
    NumberAnimationView number_scan_view;
    
    @BindView(R.id.number_scan_unit)
    TextView number_scan_unit;

    @BindView(R.id.clean_success_icon)
    CleanSuccessBlinkView clean_success_icon;

    protected WaterRippleScanView() {
        super(null);
    }
}
