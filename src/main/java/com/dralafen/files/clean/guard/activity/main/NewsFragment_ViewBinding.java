/*
 * ButterKnife binding for NewsFragment. The constructor finds the top space, add button, tab
 * layout and view pager in the inflated view and assigns them to the fragment's fields, and unbind
 * clears them again.
 */
package com.dralafen.files.clean.guard.activity.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.flyco.tablayout.SlidingTabLayout;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks any of these ids fails here, with the quoted
    // field name in the error.
    target.mTopSpace = Utils.findRequiredViewAsType(source, R.id.new_top_space, "field 'mTopSpace'", Space.class);
    target.tab_add_btn = Utils.findRequiredViewAsType(source, R.id.tab_add_btn, "field 'tab_add_btn'", Button.class);
    target.news_tab_layout = Utils.findRequiredViewAsType(source, R.id.news_tab_layout, "field 'news_tab_layout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.news_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopSpace = null;
    target.tab_add_btn = null;
    target.news_tab_layout = null;
    target.viewPager = null;
  }
}
