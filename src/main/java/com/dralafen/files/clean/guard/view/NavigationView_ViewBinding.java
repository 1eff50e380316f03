/*
 * ButterKnife binding for NavigationView: it finds the back button and the title in the inflated
 * view, assigns them to the target's fields, and routes back-button clicks to onClickBack. unbind
 * clears those references and may be called only once.
 */
package com.dralafen.files.clean.guard.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.tendcloud.dot.DotOnclickListener;

public class NavigationView_ViewBinding implements Unbinder {
    private NavigationView target;

    private View viewNavigationBack;

    public NavigationView_ViewBinding(final NavigationView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.navigation_back, "field 'buttonBack' and method 'onClickBack'");
        target.buttonBack = Utils.castView(view, R.id.navigation_back, "field 'buttonBack'", ImageButton.class);
        viewNavigationBack = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // rapid double tap calls onClickBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickBack();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        NavigationView target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonBack = null;
        target.tvTitle = null;

        // Replaces the click listener with the one DotOnclickListener returns for null, so the old
        // listener and its hold on the target are dropped.
        viewNavigationBack.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        viewNavigationBack = null;
    }
}
