/*
 * Inflates the percent layout and exposes its number animation view and sum text to other classes.
 * Only the (Context, AttributeSet) constructor inflates and binds; on the single-argument path
 * both public fields stay null.
 */
package com.dralafen.files.clean.guard.activity.module.speed.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.view.NumberAnimationView;

public class SpeedPercentView extends ConstraintLayout {
    @BindView(R.id.number_animation_view)
    public NumberAnimationView numberAnimationView;
    @BindView(R.id.number_sum_tv)
    public TextView number_sum_tv;

    public SpeedPercentView(Context context) {
        super(context);
    }

    public SpeedPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_speed_percent, this, true));
    }
}
