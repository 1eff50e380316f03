/*
 * Connects SpeedGuideView to its inflated children. The constructor looks up the cover, top and
 * bottom views and wires three click targets to onAction, and unbind undoes this. ButterKnife.bind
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

public class SpeedGuideView_ViewBinding implements Unbinder {
  private SpeedGuideView target;

  /**
   * These references are held only so that unbind can swap out their listeners.
   */
  private View coverActionView;

  private View bgView;

  private View actionView;

  public SpeedGuideView_ViewBinding(final SpeedGuideView target, View source) {
    this.target = target;

    View view;
    // This is a typed lookup: a missing id, or a view that is not a SpeedGuideCoverView, throws
    // IllegalStateException naming the quoted field.
    target.mCleanGuideCoverView = Utils.findRequiredViewAsType(source, R.id.clean_guide_cover_view, "field 'mCleanGuideCoverView'", SpeedGuideCoverView.class);
    target.mTopView = Utils.findRequiredView(source, R.id.clean_guide_top_view, "field 'mTopView'");
    target.mBottomView = Utils.findRequiredView(source, R.id.clean_guide_bottom_view, "field 'mBottomView'");
    view = Utils.findRequiredView(source, R.id.clean_guide_cover_action, "method 'onAction'");
    coverActionView = view;
    // The debouncing listener drops clicks posted before the main thread has finished with the
    // current one, so a fast double tap does not run onAction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onAction(clickedView);
      }
    });
    // The background view goes through the same onAction, which tells the targets apart by id.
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
    SpeedGuideView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field references are dropped first and the listeners after, so nothing in the binding
    // still points at target.
    target.mCleanGuideCoverView = null;
    target.mTopView = null;
    target.mBottomView = null;

    // Replacing each listener before its view reference is dropped leaves the clickable views
    // without a listener that calls into target.
    coverActionView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    coverActionView = null;
    bgView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    bgView = null;
    actionView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    actionView = null;
  }
}
