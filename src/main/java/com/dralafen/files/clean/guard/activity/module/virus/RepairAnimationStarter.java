/*
 * Ends the repair loading phase with one animation. It first cancels the load view's inner and
 * outer animators so they do not keep running underneath. Then it plays a 500 ms eased set that
 * moves numberScanView from its current y to the activity's numberScanY. In the same set,
 * numberScanView and virusRepairLoadView both fade from fully opaque to transparent.
 * RepairAnimatorListener is attached to the set to respond to its events.
 */
package com.dralafen.files.clean.guard.activity.module.virus;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dralafen.files.clean.guard.activity.module.virus.view.VirusRepairLoadView;
import com.dralafen.files.clean.guard.common.callback.Callback;
import com.dralafen.files.clean.guard.common.util.AnimationHelper;

/**
 * 修复动画启动器
 */
final class RepairAnimationStarter implements Callback {
    private final CleanVirusActivity activity;
    
    RepairAnimationStarter(CleanVirusActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void invoke() {
        final VirusRepairLoadView loadView = activity.virusRepairLoadView;
        AnimationHelper.cancelAnimator(loadView.insideAnimator);
        AnimationHelper.cancelAnimator(loadView.outsideAnimator);
        ObjectAnimator moveAnim = ObjectAnimator.ofFloat(activity.numberScanView, "y",
            activity.numberScanView.getY(), activity.numberScanY);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(activity.numberScanView, "alpha", 1f, 0f);
        ObjectAnimator loadAlphaAnim = ObjectAnimator.ofFloat(activity.virusRepairLoadView, "alpha", 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(500);
        // All three animators share the set's duration and interpolator, so the move and both
        // fades start and finish together.
        animatorSet.play(moveAnim).with(alphaAnim).with(loadAlphaAnim);
        animatorSet.start();
        animatorSet.addListener(new RepairAnimatorListener(activity));
    }
}
