/*
 * Binds TopCleanView's child views by id and routes scan-button clicks to onClickScan through a
 * debouncing listener. Each lookup is a required one, so a layout without one of these ids fails
 * while this binding is being built. unbind clears the bound fields and swaps out the click
 * listener, and it may be called only once.
 */
package com.dralafen.files.clean.guard.activity.main.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.tendcloud.dot.DotOnclickListener;

public class TopCleanView_ViewBinding implements Unbinder {
    private TopCleanView target;

    /**
     * Kept separately because unbind must still reach the button after target's fields have been
     * nulled.
     */
    private View scanButtonView;

    public TopCleanView_ViewBinding(final TopCleanView target, View source) {
        this.target = target;

        View view;
        target.ivCleanIcon = Utils.findRequiredViewAsType(source, R.id.main_clean_icon, "field 'ivCleanIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.main_clean_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.main_clean_button, "field 'buttonScan' and method 'onClickScan'");
        target.buttonScan = Utils.castView(view, R.id.main_clean_button, "field 'buttonScan'", Button.class);
        scanButtonView = view;
        // The debouncing wrapper filters rapid repeat taps before onClickScan runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickScan();
            }
        });
        target.numberScanView = Utils.findRequiredViewAsType(source, R.id.main_clean_number, "field 'numberScanView'", NumberScanView.class);
    }

    @Override
    public void unbind() {
        TopCleanView target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCleanIcon = null;
        target.tvTitle = null;
        target.buttonScan = null;
        target.numberScanView = null;

        // Replaces the debouncing listener, which captured target, so the button no longer calls
        // into the unbound view.
        scanButtonView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        scanButtonView = null;
    }
}
