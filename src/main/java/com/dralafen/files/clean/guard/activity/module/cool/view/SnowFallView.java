/*
 * Lays ten snowflake images over a FrameLayout and drives each one through an endless fall. init
 * creates the flakes and scatters them near the top. animateFall drops one flake from the top to
 * the screen height and, from its end listener, starts again for as long as stopped stays false.
 * Callers clear stopped and start each flake's loop.
 */
package com.dralafen.files.clean.guard.activity.module.cool.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.util.DensityUtil;

public class SnowFallView extends FrameLayout {

    private Context context;
    /**
     * Each flake is laid out 30 dp square before scaling.
     */
    private int iconWidth, iconHeight;
    private int screenWidth, screenHeight;
    /**
     * Holds only the most recently started fall; each animateFall call replaces it.
     */
    public AnimatorSet animatorSet;
    public ImageView[] snowflakes = new ImageView[10];
    public boolean stopped;

    public SnowFallView(Context context) {
        super(context);
        init(context);
    }

    public SnowFallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SnowFallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.iconWidth = DensityUtil.dpToPx(context, 30.0F);
        this.iconHeight = DensityUtil.dpToPx(context, 30.0F);
        this.screenWidth = DensityUtil.getScreenWidth(context);
        this.screenHeight = DensityUtil.getScreenHeight(context);
        for (int i = 0; i < 10; i++) {
            ImageView img = new ImageView(context);
            img.setImageResource(R.drawable.ic_snow);
            // Random alpha in [0, 1) and scale of roughly 1.2 to 2.2 make the flakes differ. The
            // start position is within the top 160 dp and anywhere across the screen width.
            img.setAlpha((float) Math.random());
            float scale = (float) (Math.random() + 1.2F);
            img.setScaleX(scale);
            img.setScaleY(scale);
            addView(img, new LayoutParams(iconWidth, iconHeight));
            img.setY((float) (Math.random() * DensityUtil.dpToPx(context, 160.0F)));
            img.setX((float) (Math.random() * screenWidth));
            snowflakes[i] = img;
        }
    }

    /**
     * Picks a new random x on each call and holds it fixed, so the flake drops straight down from
     * y 0 to screenHeight over duration ms. With 2000, it falls every two seconds, each time in a
     * new column.
     */
    public final void animateFall(View snowflake, int duration) {
        float x = (float) (Math.random() * screenWidth);
        float y = 0;
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(snowflake, "x", x, x);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(snowflake, "y", y, screenHeight);
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.play(objectAnimatorX).with(objectAnimatorY);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android also calls onAnimationEnd after a cancel, so a cancelled fall restarts
                // unless stopped is true.
                if (!stopped) {
                    animateFall(snowflake, duration);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }


    /**
     * Changes the drawable on every flake; init fills all ten entries.
     */
    public void setImageResource(int drawable) {
        for (int i = 0; i < snowflakes.length; i++) {
            snowflakes[i].setImageResource(drawable);
        }
    }
}
