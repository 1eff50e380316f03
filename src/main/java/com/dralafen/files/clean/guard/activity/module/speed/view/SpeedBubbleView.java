/*
 * Inflates a layout holding six bubble views. animateBubbles moves each bubble from the bottom
 * centre to a random point inside its own grid cell while it fades and shrinks to nothing.
 * Positions are computed from getWidth() and getHeight(), so the view must be laid out before
 * animating.
 */
package com.dralafen.files.clean.guard.activity.module.speed.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.util.DensityUtil;

public class SpeedBubbleView extends ConstraintLayout {

    /**
     * All six fields are filled by the ButterKnife bind call in the three-argument constructor,
     * which both shorter constructors reach.
     */
    @BindView(R.id.speed_bubble_1)
    View viewBubble1;
    @BindView(R.id.speed_bubble_2)
    View viewBubble2;
    @BindView(R.id.speed_bubble_3)
    View viewBubble3;
    @BindView(R.id.speed_bubble_4)
    View viewBubble4;
    @BindView(R.id.speed_bubble_5)
    View viewBubble5;
    @BindView(R.id.speed_bubble_6)
    View viewBubble6;

    public SpeedBubbleView(Context context) {
        this(context, null);
    }

    public SpeedBubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedBubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // inflate with attachToRoot true adds the layout under this view and returns this view,
        // which is then used as the binding source.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_speed_bubble, this, true));
    }

    public final void animateBubbles(long duration) {
        final float width = getWidth();
        final float height = getHeight();
        // The width is split into eighths and the height into quarters. Example: 800 x 400 gives
        // wStep 100 and hStep 100, so bubble 1 lands at x in [0, 100) and y in [200, 300), and
        // bubble 4 lands at x in [700, 800).
        final float wStep = width / 8;
        final float hStep = height / 4;
        AnimatorSet set1 = createBubbleAnimator(viewBubble1, 0, hStep * 2, wStep, hStep);
        AnimatorSet set2 = createBubbleAnimator(viewBubble2, wStep, 0, wStep, hStep);
        AnimatorSet set3 = createBubbleAnimator(viewBubble3, wStep * 2, hStep, wStep, hStep);
        AnimatorSet set4 = createBubbleAnimator(viewBubble4, width - wStep, hStep, wStep, hStep);
        AnimatorSet set5 = createBubbleAnimator(viewBubble5, width - wStep * 2, hStep * 2, wStep, hStep);
        AnimatorSet set6 = createBubbleAnimator(viewBubble6, width - wStep * 3, 0, wStep, hStep);
        AnimatorSet set = new AnimatorSet();
        // The duration set on the outer set is applied to every child animation.
        set.setDuration(duration);
        set.play(set1).with(set2).with(set3).with(set4).with(set5).with(set6);
        set.start();
    }

    /**
     * xMin and yMin are the lower bounds of the target cell; xRandom and yRandom are its width and
     * height.
     */
    private AnimatorSet createBubbleAnimator(View view, float xMin, float yMin, float xRandom, float yRandom) {
        float bubbleSize = DensityUtil.dpToPx(getContext(), 24);
        // Each bubble starts horizontally centred for a 24 dp size, at y equal to the view's
        // height, its bottom edge.
        float startX = (getWidth() - bubbleSize) / 2;
        float startY = getHeight();

        AnimatorSet animatorSet = new AnimatorSet();
        // Targets are chosen when the animator is built, so each call to animateBubbles picks new
        // positions.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "x", startX, randomInRange(xMin, xRandom));
        animatorX.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "y", startY, randomInRange(yMin, yRandom));
        animatorY.setInterpolator(new AccelerateDecelerateInterpolator());
        // Explicit start values of 1 reset alpha and scale on each run, even though the previous
        // run left them at 0.
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        animatorAlpha.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1, 0);
        animatorScaleX.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1, 0);
        animatorScaleY.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.play(animatorX).with(animatorY).with(animatorAlpha).with(animatorScaleX).with(animatorScaleY);
        return animatorSet;
    }

    private static float randomInRange(float min, float range) {
        // Math.random() is in [0, 1), so the result falls in [min, min + range).
        return (float) (Math.random() * range + min);
    }
}
