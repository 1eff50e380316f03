/*
 * Binds four required views of the main activity's layout, the root constraint layout, the bottom
 * tab bar, the view pager and the floating ad container, into fields of the activity, and nulls
 * them again on unbind.
 */
package com.dralafen.files.clean.guard.activity.main;

import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.flyco.tablayout.CommonTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", ConstraintLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.main_bottom_bar, "field 'mTabLayout'", CommonTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mViewPager'", ViewPager.class);
        target.mFloatAdContainer = Utils.findRequiredViewAsType(source, R.id.main_float_ad_container, "field 'mFloatAdContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // The constructor is the only place that sets target, so a second unbind finds it null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mFloatAdContainer = null;
    }
}
