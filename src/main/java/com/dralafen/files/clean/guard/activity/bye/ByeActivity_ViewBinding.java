/*
 * Binds the bye_text TextView into ByeActivity.mTvBye when constructed and clears that field on
 * unbind.
 */
package com.dralafen.files.clean.guard.activity.bye;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;

public class ByeActivity_ViewBinding implements Unbinder {
    private ByeActivity target;

    public ByeActivity_ViewBinding(ByeActivity target, View source) {
        this.target = target;

        target.mTvBye = Utils.findRequiredViewAsType(source, R.id.bye_text, "field 'mTvBye'", TextView.class);
    }

    @Override
    public void unbind() {
        ByeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the field, so a second unbind call hits the null check
        // above and throws.
        this.target = null;

        target.mTvBye = null;
    }
}
