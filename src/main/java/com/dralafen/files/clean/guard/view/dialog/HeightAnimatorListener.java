package com.dralafen.files.clean.guard.view.dialog;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

  private final PopupContainerView container;

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    float height = (Float) animation.getAnimatedValue();
    ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
    layoutParams.height = (int) height;
    container.requestLayout();
  }

  HeightAnimatorListener(PopupContainerView container_) {
    this.container = container_;
  }
}
