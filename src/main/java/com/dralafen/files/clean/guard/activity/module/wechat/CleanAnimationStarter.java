/*
 * Ends the scan stage of the WeChat cleaning screen. invoke stops the shrinking circle and fades
 * the size counter, the circle and the ripple to transparent together over 500 ms. When the fade
 * ends, it shows the success view with the clean_finish title and gives it a CleanCompleteHandler
 * as its completion callback.
 */
package com.dralafen.files.clean.guard.activity.module.wechat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.callback.Callback;

final class CleanAnimationStarter implements Callback {
    final CleanWechatActivity activity;

    CleanAnimationStarter(CleanWechatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void invoke() {
        activity.circle_shrink.stopped = true;
        ObjectAnimator numAlphaAnimator = ObjectAnimator.ofFloat(activity.numberScanView, "alpha", 1f, 0f);
        ObjectAnimator circleAlphaAnimator = ObjectAnimator.ofFloat(activity.circle_shrink, "alpha", 1f, 0f);
        ObjectAnimator rippleAlphaAnimator = ObjectAnimator.ofFloat(activity.ripple_scan_view, "alpha", 1f, 0f);
        AnimatorSet downSet = new AnimatorSet();
        downSet.setInterpolator(new AccelerateDecelerateInterpolator());
        downSet.setDuration(500);
        // Chaining play().with().with() starts all three fades at once, using the interpolator and
        // duration set on the set.
        downSet.play(numAlphaAnimator).with(circleAlphaAnimator).with(rippleAlphaAnimator);
        downSet.start();
        // The listener is attached after start; it still receives the end event, which arrives on
        // a later frame rather than during start.
        downSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                activity.mCleanSuccessView.setTitle(R.string.clean_finish);
                activity.mCleanSuccessView.setVisibility(View.VISIBLE);
                activity.mCleanSuccessView.setCompleteCallback(new CleanCompleteHandler(activity));
            }
        });
    }
}
