/*
 * Connects CleanGuideView to its inflated children. The constructor looks up the three field views
 * by id and wires three click targets to onAction, and unbind reverses this. ButterKnife.bind
 * creates this object for the view. unbind clears target first, so it works once and throws on any
 * later call.
 */
package com.dralafen.files.clean.guard.activity.main.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.tendcloud.dot.DotOnclickListener;

public class CleanGuideView_ViewBinding implements Unbinder {
  private CleanGuideView target;

  /**
   * These references are kept so that unbind can replace their listeners.
   */
  private View coverActionView;

  private View bgView;

  private View actionView;

  public CleanGuideView_ViewBinding(final CleanGuideView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the quoted field or method when the
    // id is absent from the layout.
    target.mCleanGuideCoverView = Utils.findRequiredViewAsType(source, R.id.clean_guide_cover_view, "field 'mCleanGuideCoverView'", CleanGuideCoverView.class);
    target.mTopView = Utils.findRequiredView(source, R.id.clean_guide_top_view, "field 'mTopView'");
    target.mBottomView = Utils.findRequiredView(source, R.id.clean_guide_bottom_view, "field 'mBottomView'");
    view = Utils.findRequiredView(source, R.id.clean_guide_cover_action, "method 'onAction'");
    coverActionView = view;
    // ButterKnife's debouncing listener ignores clicks posted before the main thread has finished
    // with the current one. A quick double tap therefore calls onAction once instead of tracking
    // and removing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onAction(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_guide_bg_view, "method 'onAction'");
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public final void doClick(View clickedView) {
        target.onAction(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_guide_action, "method 'onAction'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public final void doClick(View clickedView) {
        target.onAction(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CleanGuideView target = this.target;
    // Nulling target first makes a second unbind fail here instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCleanGuideCoverView = null;
    target.mTopView = null;
    target.mBottomView = null;

    // Each listener is replaced before its view reference is dropped, so the clickable views no
    // longer hold listeners that call into target.
    coverActionView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    coverActionView = null;
    bgView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    bgView = null;
    actionView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    actionView = null;
  }
}
