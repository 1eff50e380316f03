/*
 * Fills SpeedBubbleView's six bubble fields from the inflated view by id. findRequiredView fails
 * when an id is absent. unbind nulls the fields and may be called only once.
 */
package com.dralafen.files.clean.guard.activity.module.speed.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;

public class SpeedBubbleView_ViewBinding implements Unbinder {
  private SpeedBubbleView target;

  public SpeedBubbleView_ViewBinding(SpeedBubbleView target, View source) {
    this.target = target;

    target.viewBubble1 = Utils.findRequiredView(source, R.id.speed_bubble_1, "field 'viewBubble1'");
    target.viewBubble2 = Utils.findRequiredView(source, R.id.speed_bubble_2, "field 'viewBubble2'");
    target.viewBubble3 = Utils.findRequiredView(source, R.id.speed_bubble_3, "field 'viewBubble3'");
    target.viewBubble4 = Utils.findRequiredView(source, R.id.speed_bubble_4, "field 'viewBubble4'");
    target.viewBubble5 = Utils.findRequiredView(source, R.id.speed_bubble_5, "field 'viewBubble5'");
    target.viewBubble6 = Utils.findRequiredView(source, R.id.speed_bubble_6, "field 'viewBubble6'");
  }

  @Override
  public void unbind() {
    SpeedBubbleView target = this.target;
    // A second unbind throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBubble1 = null;
    target.viewBubble2 = null;
    target.viewBubble3 = null;
    target.viewBubble4 = null;
    target.viewBubble5 = null;
    target.viewBubble6 = null;
  }
}
