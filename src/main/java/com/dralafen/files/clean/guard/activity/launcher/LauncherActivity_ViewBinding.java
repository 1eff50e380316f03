/*
 * Wires LauncherActivity's views and click handlers. Root, terms panel, both link TextViews and
 * the ad container go into fields. The terms link, privacy link and start button send clicks to
 * onClickView through debouncing listeners. The three clickable views are kept so that unbind can
 * reset their listeners after it clears the fields.
 */
package com.dralafen.files.clean.guard.activity.launcher;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.tendcloud.dot.DotOnclickListener;

public class LauncherActivity_ViewBinding implements Unbinder {
    private LauncherActivity target;

    private View termsView;
    private View privacyView;
    private View startView;

    public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from the layout; the string names the
        // field in that error.
        target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        target.mTermView = Utils.findRequiredView(source, R.id.launcher_term_view, "field 'mTermView'");
        View view;
        view = Utils.findRequiredView(source, R.id.launcher_terms, "field 'tvLaunchTerm' and method 'onClickView'");
        target.tvLaunchTerm = Utils.castView(view, R.id.launcher_terms, "field 'tvLaunchTerm'", TextView.class);
        termsView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on a link opens one
        // WebActivity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.launcher_privacy, "field 'tvLaunchPrivacy' and method 'onClickView'");
        target.tvLaunchPrivacy = Utils.castView(view, R.id.launcher_privacy, "field 'tvLaunchPrivacy'", TextView.class);
        privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.mSplashAdContainer = Utils.findRequiredViewAsType(source, R.id.splash_ad_container, "field 'mSplashAdContainer'", RelativeLayout.class);
        // The start button is bound only for its click, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.launcher_term_start, "method 'onClickView'");
        startView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LauncherActivity target = this.target;
        // A second unbind throws, because the target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mTermView = null;
        target.tvLaunchTerm = null;
        target.tvLaunchPrivacy = null;
        target.mSplashAdContainer = null;

        // Each stored view has its listener replaced with the object getDotOnclickListener returns
        // for null, and the reference is then dropped.
        termsView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        termsView = null;
        privacyView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        privacyView = null;
        startView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        startView = null;
    }
}
