/*
 * Runs once the shrinking circle has finished: it marks the shrink view as stopped, then over 500
 * ms moves the number view back to the stored topY while fading the number view, the shrink circle
 * and the ripple view to transparent. ShowResultTitleListener is attached to that set.
 */
package com.dralafen.files.clean.guard.activity.module.notification.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dralafen.files.clean.guard.common.callback.Callback;

final class CircleShrinkCallback implements Callback {
    private final NotificationCleanView view;

    CircleShrinkCallback(NotificationCleanView view) {
        this.view = view;
    }

    @Override
    public void invoke() {
        // Set before the fade starts, so the shrink view is already marked stopped while it fades.
        view.mCircleShrink.stopped = true;

        // topY is the Y that ScanResultCallback recorded before moving the number view up, so this
        // slides it back to where it sat during the scan.
        ObjectAnimator transitionAnim = ObjectAnimator.ofFloat(view.mNumberScanView, "y", view.mNumberScanView.getY(), view.topY);
        ObjectAnimator numberAlphaAnim = ObjectAnimator.ofFloat(view.mNumberScanView, "alpha", 1.0f, 0f);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view.mCircleShrink, "alpha", 1.0f, 0f);
        ObjectAnimator rippleAlphaAnim = ObjectAnimator.ofFloat(view.mRippleScanView, "alpha", 1.0f, 0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(500);
        animatorSet.play(transitionAnim).with(numberAlphaAnim).with(alphaAnim).with(rippleAlphaAnim);
        animatorSet.start();
        animatorSet.addListener(new ShowResultTitleListener(view));
    }
}
