/*
 * Binds the two bottom views of a ChargingShrinkView to its fields by id, and sets them back to
 * null on unbind.
 */
package com.dralafen.files.clean.guard.activity.module.battery.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;

public class ChargingShrinkView_ViewBinding implements Unbinder {
    private ChargingShrinkView target;

    public ChargingShrinkView_ViewBinding(ChargingShrinkView target, View source) {
        this.target = target;

        // Each lookup is required: an id absent from the layout, or a view of another type, throws
        // with the quoted field name in the message.
        target.ic_bottom = Utils.findRequiredViewAsType(source, R.id.ic_bottom, "field 'ic_bottom'", ImageView.class);
        target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
    }

    @Override
    public void unbind() {
        ChargingShrinkView target = this.target;
        // A second unbind call throws, since the first one already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ic_bottom = null;
        target.tv_bottom = null;
    }
}
