/*
 * Builds ten small icons, from cleanable items or from notifications, and loops them so they fly
 * in from outside the screen, shrinking and fading towards a point just above the center.
 * setShrinkIcon or setShrinkIconNotification fills shrinkIcons first. startAnimation then starts
 * three icons at once and posts further tasks every 300ms. Each icon starts its next flight from a
 * new random origin when one ends, for as long as stopped is false.
 */
package com.dralafen.files.clean.guard.activity.module.battery.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.notification.NotificationInfo;
import com.dralafen.files.clean.guard.common.util.DensityUtil;
import com.dralafen.files.clean.guard.common.util.ImageLoader;
import com.dralafen.files.clean.guard.util.DeviceInfo;
import com.dralafen.files.clean.guard.model.ApkInfo;
import com.dralafen.files.clean.guard.model.AppInfo;
import com.dralafen.files.clean.guard.model.CleanModel;

import java.io.File;
import java.util.List;
import java.util.Random;

public class CircleShrinkView extends FrameLayout {
    /**
     * Always ten slots. A slot stays null until a setter runs, and animateIcon skips null slots.
     */
    public ShrinkIcon[] shrinkIcons = new ShrinkIcon[10];
    public int containerWidth;
    public int containerHeight;
    public Context context;
    /**
     * Read when each flight ends. Set it to true before cancelling the icons' animators: a
     * cancelled Animator also reports onAnimationEnd, which would otherwise start a new flight.
     */
    public boolean stopped;
    public int iconWidth;
    public int iconHeight;

    public CircleShrinkView(Context context) {
        super(context);
        init(context);
    }

    public CircleShrinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleShrinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        iconWidth = DensityUtil.dpToPx(context, 20);
        iconHeight = DensityUtil.dpToPx(context, 20);

        // Positions come from the screen size, not from this view's measured size, so the meeting
        // point is placed relative to the whole screen.
        containerWidth = DensityUtil.getScreenWidth(context);
        containerHeight = DensityUtil.getScreenHeight(context);
    }

    public void setShrinkIcon(List<CleanModel> list) {
        // A null or empty list leaves shrinkIcons as it was.
        if (list == null || list.size() == 0)
            return;
        // Each call adds ten new child views and replaces the array entries; earlier children are
        // not removed here.
        for (int i = 0; i < 10; i++) {
            ShrinkIcon imageView = new ShrinkIcon(context);
            imageView.setBackgroundResource(R.drawable.ic_shirink_bg);
            imageView.setPadding(DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 5));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            CleanModel model = null;
            // With more than ten items the picks are random and may repeat. Otherwise the items
            // cycle, e.g. three items give indices 0,1,2,0,1,2,0,1,2,0.
            if (list.size() > 10)
                model = list.get(new Random().nextInt(list.size()));
            else
                model = list.get(i % list.size());
            // A ready drawable wins. Otherwise type picks the source: 0 and 4 hold an AppInfo, 1
            // an ApkInfo, 2 a File, 3 a fixed resource, and any other type shows no image.
            if (model.drawable != null) {
                imageView.setImageDrawable(model.drawable);
            } else if (model.type == 0 || model.type == 4) {
                AppInfo item = (AppInfo) model.data;
                imageView.setImageDrawable(DeviceInfo.getAppIcon(context, item.packageName));
            } else if (model.type == 1) {
                ApkInfo item = (ApkInfo) model.data;
                if (item.icon == null) {
                    // The APK icon is stored on the item, so later calls with the same ApkInfo
                    // reuse it.
                    item.icon = DeviceInfo.getApkIcon(context, item);
                }
                imageView.setImageDrawable(item.icon);
            } else if (model.type == 2) {
                File item = (File) model.data;
                ImageLoader.loadUriImage(context, Uri.fromFile(item), imageView);
            } else if (model.type == 3) {
                imageView.setImageResource(R.drawable.clean_cache_ad);
            } else {
                imageView.setImageBitmap(null);
            }
            imageView.setAlpha(0.0f);
            addView(imageView, new FrameLayout.LayoutParams(iconWidth, iconHeight));
            // The resting spot is 80dp above the icon-centered middle, while flights end only 40dp
            // above it.
            imageView.setY(containerHeight / 2.0f - iconHeight / 2.0f - DensityUtil.dpToPx(context, 80));
            imageView.setX(containerWidth / 2 - iconWidth / 2);
            shrinkIcons[i] = imageView;
        }
    }

    public void setShrinkIconNotification(List<NotificationInfo> list) {
        if (list == null || list.size() == 0)
            return;
        for (int i = 0; i < 10; i++) {
            ShrinkIcon imageView = new ShrinkIcon(context);
            imageView.setBackgroundResource(R.drawable.ic_shirink_bg);
            imageView.setPadding(DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 5));
            int position = 0;
            if (list.size() > 10)
                position = new Random().nextInt(list.size());
            else
                position = i % list.size();
            // Same selection rule as setShrinkIcon, but every icon is the app icon of the
            // notification's package.
            imageView.setImageDrawable(DeviceInfo.getAppIcon(context, list.get(position).packageName));
            imageView.setAlpha(0.0f);
            addView(imageView, new FrameLayout.LayoutParams(iconWidth, iconHeight));
            imageView.setY(containerHeight / 2.0f - iconHeight / 2.0f - DensityUtil.dpToPx(context, 80));
            imageView.setX(containerWidth / 2 - iconWidth / 2);
            shrinkIcons[i] = imageView;
        }
    }

    public final void startAnimation() {
        stopped = false;

        // Every flight lasts 2000ms, and the seven tasks posted at 300ms steps spread later starts
        // across it. For example, IconSpreadTask at 1800ms starts shrinkIcons[8].
        final int duration = 2000;

        animateIcon(shrinkIcons[0], duration);
        animateIcon(shrinkIcons[1], duration);
        animateIcon(shrinkIcons[2], duration);

        postDelayed(new CircleShrinkStep3Task(this), 300);
        postDelayed(new CircleShrinkStep4Task(this), 600);
        postDelayed(new CircleShrinkStep5Task(this), 900);
        postDelayed(new CircleShrinkStep6Task(this), 1200);
        postDelayed(new CircleShrinkStep7Task(this), 1500);
        postDelayed(new IconSpreadTask(this), 1800);
        postDelayed(new CircleShrinkStep9Task(this), 2100);

    }

    /**
     * An image view that keeps a reference to its current flight animator.
     */
    public final class ShrinkIcon extends AppCompatImageView {

        Animator animatorSet;

        public ShrinkIcon(Context context) {
            super(context);
        }
    }

    final void animateIcon(final ShrinkIcon icon, final int duration) {
        if (icon == null)
            return;

        double random_0 = Math.random();
        double random_1 = Math.random();

        // Start from a random point, possibly off screen, and fly towards the center.
        final float srcX = random_0 < 0.5 ? (float) (random_0 * containerWidth) - containerWidth / 2 : (float) (random_0 * containerWidth) + containerWidth / 2;
        // Both axes follow one rule: a draw below 0.5 maps into [-size/2, 0) and one at or above
        // 0.5 maps into [size, 1.5×size), so the start lies outside the screen. With width 1080,
        // 0.3 gives -216 and 0.7 gives 1296.
        final float srcY = random_1 < 0.5 ? (float) (random_1 * containerHeight) - containerHeight / 2 : (float) (random_1 * containerHeight) + containerHeight / 2;

        final float dstX = containerWidth / 2 - iconWidth / 2;
        final float dstY = containerHeight / 2.0f - iconHeight / 2.0f - DensityUtil.dpToPx(context, 40);

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(icon, "x", srcX, dstX);

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(icon, "y", srcY, dstY);

        // Shrinks from eight times to a tenth of the 20dp size during the flight.
        ObjectAnimator animatorXS = ObjectAnimator.ofFloat(icon, "scaleX", 8.0f, 0.1f);

        ObjectAnimator animatorYS = ObjectAnimator.ofFloat(icon, "scaleY", 8.0f, 0.1f);

        // Nine evenly spaced keyframes hold full opacity for 6/8 of the flight (1500ms of 2000),
        // reach 0.5 at 1750ms and 0 at the end.
        ObjectAnimator animatorA = ObjectAnimator.ofFloat(icon, "alpha", 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.5f, 0.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs on every end, including the one that follows a cancel, and chains a flight
                // with a new random origin.
                if (!stopped)
                    animateIcon(icon, duration);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.play(animatorX).with(animatorY).with(animatorXS).with(animatorYS).with(animatorA);

        icon.animatorSet = animatorSet;

        animatorSet.start();
    }

}
