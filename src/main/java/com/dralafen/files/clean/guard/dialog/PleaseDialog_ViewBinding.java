/*
 * Connects a PleaseDialog to its inflated layout in the ButterKnife style. The constructor finds
 * the icon, title, content and two button views by id, stores them in the dialog's fields, and
 * routes clicks on the two buttons and a close view to the dialog's single onClick. unbind
 * reverses this: it clears the fields and replaces the three listeners so the views stop referring
 * to the dialog.
 */
package com.dralafen.files.clean.guard.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.tendcloud.dot.DotOnclickListener;

public class PleaseDialog_ViewBinding implements Unbinder {
    private PleaseDialog target;
    private View negativeButtonView;
    private View positiveButtonView;
    private View closeView;

    public PleaseDialog_ViewBinding(final PleaseDialog target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception, using the field text as its description,
        // when the id is missing or the view has another type, so the layout must contain every
        // one of these ids.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.dialog_common_icon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_common_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.dialog_common_content, "field 'tvContent'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.dialog_common_negative_button, "field 'buttonNegative' and method 'onClick'");
        target.buttonNegative = Utils.castView(view, R.id.dialog_common_negative_button, "field 'buttonNegative'", Button.class);
        this.negativeButtonView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a double tap reaches onClick once; all three views share that one method and
        // pass the tapped view as v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.dialog_common_positive_button, "field 'buttonPositive' and method 'onClick'");
        target.buttonPositive = Utils.castView(view2, R.id.dialog_common_positive_button, "field 'buttonPositive'", Button.class);
        this.positiveButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
        // The close view is bound only for its click, so no dialog field holds it; this binding
        // keeps it so that unbind can unhook it.
        View view3 = Utils.findRequiredView(source, R.id.dialog_common_close, "method 'onClick'");
        this.closeView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PleaseDialog target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivIcon = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.buttonNegative = null;
        target.buttonPositive = null;
        this.negativeButtonView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        this.negativeButtonView = null;
        this.positiveButtonView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        this.positiveButtonView = null;
        this.closeView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        this.closeView = null;
    }
}
