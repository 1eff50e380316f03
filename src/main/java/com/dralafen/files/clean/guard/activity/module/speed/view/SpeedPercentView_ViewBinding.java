/*
 * Looks up the number animation view and the sum text by id and assigns them to SpeedPercentView's
 * fields. findRequiredViewAsType also checks the type of each view found. unbind clears the two
 * fields once and throws if it is called again.
 */
package com.dralafen.files.clean.guard.activity.module.speed.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.view.NumberAnimationView;

public class SpeedPercentView_ViewBinding implements Unbinder {
    private SpeedPercentView target;

    public SpeedPercentView_ViewBinding(SpeedPercentView target, View source) {
        this.target = target;

        target.numberAnimationView = Utils.findRequiredViewAsType(source, R.id.number_animation_view, "field 'numberAnimationView'", NumberAnimationView.class);
        target.number_sum_tv = Utils.findRequiredViewAsType(source, R.id.number_sum_tv, "field 'number_sum_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        SpeedPercentView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.numberAnimationView = null;
        target.number_sum_tv = null;
    }
}
