/*
 * Moves BlinkButton's sheen on each frame of its blink animator by writing the owner's offset
 * fields and shader matrix, then invalidating the owner so it redraws.
 */
package com.dralafen.files.clean.guard.common.view;

import android.animation.ValueAnimator;

final class BlinkUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	private final BlinkButton owner;

	@Override
   public final void onAnimationUpdate(ValueAnimator animation) {
       float progress = (float) animation.getAnimatedValue();
       // Progress 0 to 1 maps x from -width to +width and y from 0 to height; a 200x60 button at
       // 0.5 gets offset (0, 30).
       owner.translateX = owner.viewWidth * 2 * progress - owner.viewWidth;
       owner.translateY = owner.viewHeight * progress;
       if (owner.translateMatrix != null) {
           owner.translateMatrix.setTranslate(owner.translateX, owner.translateY);
       }
       if (owner.shader != null) {
           owner.shader.setLocalMatrix(owner.translateMatrix);
       }
       owner.invalidate();
   }

	BlinkUpdateListener(BlinkButton owner) {
		super();
		this.owner = owner;
	}
}
