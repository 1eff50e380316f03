/*
 * Fills CleanResultHeadView's three view fields from the inflated layout and clears them again on
 * unbind. findRequiredViewAsType throws an exception naming the field when an id is missing or has
 * the wrong type.
 */
package com.dralafen.files.clean.guard.view.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;

public class CleanResultHeadView_ViewBinding implements Unbinder {

    private CleanResultHeadView target;

    public CleanResultHeadView_ViewBinding(CleanResultHeadView target, View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.clean_result_view_icon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.clean_result_view_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.clean_result_view_subtitle, "field 'tvSubtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        CleanResultHeadView target = this.target;
        // The target is cleared before the fields, so a second unbind call throws instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvTitle = null;
        target.tvSubtitle = null;
    }
}
