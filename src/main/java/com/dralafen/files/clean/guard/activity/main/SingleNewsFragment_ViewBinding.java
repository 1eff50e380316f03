/*
 * ButterKnife binding for SingleNewsFragment. The constructor assigns the list, refresh layout,
 * error view and retry button, and routes button clicks to onClickRefresh through a debouncing
 * listener. unbind nulls those fields and replaces the button's listener. The button view is kept
 * in its own field because unbind still needs it after target has been cleared.
 */
package com.dralafen.files.clean.guard.activity.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.dot.DotOnclickListener;

public class SingleNewsFragment_ViewBinding implements Unbinder {
  private SingleNewsFragment target;

  private View btnRefreshView;

  public SingleNewsFragment_ViewBinding(final SingleNewsFragment target, View source) {
    this.target = target;

    target.news_recycler = Utils.findRequiredViewAsType(source, R.id.news_recycler, "field 'news_recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.view_error = Utils.findRequiredView(source, R.id.view_error, "field 'view_error'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btn_refresh' and method 'onClickRefresh'");
    target.btn_refresh = Utils.castView(view, R.id.btn_refresh, "field 'btn_refresh'", Button.class);
    btnRefreshView = view;
    // DebouncingOnClickListener ignores clicks that follow each other too quickly, so rapid taps
    // do not start overlapping refreshes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    SingleNewsFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.news_recycler = null;
    target.refreshLayout = null;
    target.view_error = null;
    target.btn_refresh = null;

    // Replacing the listener releases the anonymous listener, which holds the fragment.
    btnRefreshView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btnRefreshView = null;
  }
}
