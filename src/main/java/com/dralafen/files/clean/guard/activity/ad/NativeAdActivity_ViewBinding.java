/*
 * ButterKnife binding for NativeAdActivity. The constructor finds the ad container, top spacer and
 * close button in source, and fails if any is missing or of the wrong type. It then wires the
 * close button to onClick through a debouncing listener. unbind clears those fields and the
 * listener, and may run only once.
 */
package com.dralafen.files.clean.guard.activity.ad;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.tendcloud.dot.DotOnclickListener;

public class NativeAdActivity_ViewBinding implements Unbinder {
    private NativeAdActivity target;

    private View closeView;

    public NativeAdActivity_ViewBinding(final NativeAdActivity target, View source) {
        this.target = target;

        target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", RelativeLayout.class);
        target.mTopSpace = Utils.findRequiredViewAsType(source, R.id.native_ad_top_space, "field 'mTopSpace'", Space.class);

        closeView = Utils.findRequiredView(source, R.id.ad_close_ad, "method 'onClick'");
        // The debouncing listener drops clicks that arrive too soon after a previous one.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        NativeAdActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAdContainer = null;
        target.mTopSpace = null;
        closeView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        closeView = null;
    }
}
