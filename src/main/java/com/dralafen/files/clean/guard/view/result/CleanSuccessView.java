package com.dralafen.files.clean.guard.view.result;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralafen.files.clean.guard.common.callback.Callback;
import com.dralafen.files.clean.guard.common.util.DensityUtil;

/**
 * Success screen shown when a job ends: the success badge over a title. setCompleteCallback plays
 * the badge's rings once and then runs its callback; show fades the view out and then runs its
 * callback, which brings in the result page.
 */
public class CleanSuccessView extends LinearLayout {

    private final CleanSuccessBlinkView badge;
    private final TextView titleView;

    public CleanSuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        badge = new CleanSuccessBlinkView(context);
        int badgeSize = DensityUtil.dpToPx(context, 200f);
        addView(badge, new LayoutParams(badgeSize, badgeSize));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20f);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    /**
     * Plays the success animation from the start (1.2 s of spreading rings), then runs the
     * callback. A callback still waiting from an earlier call is dropped.
     */
    public void setCompleteCallback(final Callback callback) {
        animate().cancel();
        setAlpha(1f);
        if (badge.animator != null) {
            badge.animator.removeAllListeners();
        }
        badge.stopAnimation();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, badge.ringMaxRadius * 2);
        animator.setDuration(1200L);
        animator.addUpdateListener(badge.updateListener);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.invoke();
                }
            }
        });
        badge.animator = animator;
        animator.start();
    }

    /**
     * Fades the view out over 300 ms, then runs the callback.
     */
    public void show(final Callback callback) {
        animate().cancel();
        animate().alpha(0f).setDuration(300L).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.invoke();
                }
            }
        });
    }
}
