/*
 * Runs a scan screen made of seven spreading rings, a rotating radar image and a center icon that
 * can switch to a spinning cleaning icon. startScan posts seven staggered tasks and starts the
 * radar. stopScan removes tasks not yet run and stops every ring and the radar. hideScan fades the
 * rings and radar out, and startCleaning cross-fades the center icon and spins its replacement.
 * The views come from the layout that the two-argument constructor inflates and binds with
 * ButterKnife.
 */
package com.dralafen.files.clean.guard.activity.module.battery.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;

public class WaterRippleScanView extends ConstraintLayout {
    /**
     * Set by startCleaning: seven turns over 5000ms. The field is public, so callers can reach the
     * running animator.
     */
    public ObjectAnimator rippleAnimator;
    public ObjectAnimator fanAnimator;
    @BindView(R.id.ripple_icon)
    ImageView ripple_icon;
    @BindView(R.id.ripple_icon_fan)
    public ImageView ripple_icon_fan;
    @BindView(R.id.ripple_icon_cleanning)
    ImageView ripple_icon_cleanning;
    @BindView(R.id.radar_scan)
    ImageView radar_scan;
    @BindView(R.id.spread_circle1)
    SpreadCircleView spread_circle1;
    @BindView(R.id.spread_circle2)
    SpreadCircleView spread_circle2;
    @BindView(R.id.spread_circle3)
    SpreadCircleView spread_circle3;
    @BindView(R.id.spread_circle4)
    SpreadCircleView spread_circle4;
    @BindView(R.id.spread_circle5)
    SpreadCircleView spread_circle5;
    @BindView(R.id.spread_circle6)
    SpreadCircleView spread_circle6;
    @BindView(R.id.spread_circle7)
    SpreadCircleView spread_circle7;
    private ObjectAnimator radarAnimator;
    /**
     * Keeping these same Runnable instances lets stopScan remove exactly what startScan posted,
     * since removeCallbacks matches the posted object.
     */
    private final Runnable[] spreadTasks = {new WaterRippleSpread1Task(this), new WaterRippleSpread2Task(this),
            new WaterRippleSpread3Task(this), new WaterRippleSpread4Task(this), new WaterRippleSpread5Task(this),
            new WaterRippleSpread6Task(this), new WaterRippleSpread7Task(this)};

    public WaterRippleScanView(Context context) {
        super(context, null);
    }

    public WaterRippleScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_water_ripple_scan, this, true);
        ButterKnife.bind(this);
    }

    /**
     * The tasks run 300ms apart, from 0 to 1800ms; seven steps of 300ms equal the 2100ms period of
     * SpreadCircleView.startSpread. Call stopScan before starting again: radarAnimator keeps only
     * the latest radar animator, and stopScan cancels only that one.
     */
    public final void startScan() {
        post(spreadTasks[0]);
        postDelayed(spreadTasks[1], 300);
        postDelayed(spreadTasks[2], 600);
        postDelayed(spreadTasks[3], 900);
        postDelayed(spreadTasks[4], 1200);
        postDelayed(spreadTasks[5], 1500);
        postDelayed(spreadTasks[6], 1800);

        // One full linear turn every 1500ms, repeated until cancelled.
        radarAnimator = ObjectAnimator.ofFloat(radar_scan, "rotation", 0, 360);
        radarAnimator.setDuration(1500);
        radarAnimator.setInterpolator(new LinearInterpolator());
        radarAnimator.setRepeatCount(ValueAnimator.INFINITE);
        radarAnimator.setRepeatMode(ValueAnimator.RESTART);
        radarAnimator.start();

    }

    /**
     * Hides and stops every circle, drops the circle starts still pending, and stops the radar.
     * rippleAnimator is left running.
     */
    public final void stopScan() {
        for (Runnable task : spreadTasks) {
            removeCallbacks(task);
        }
        // Each ring hides itself and drops its animator.
        spread_circle1.stopSpread();
        spread_circle2.stopSpread();
        spread_circle3.stopSpread();
        spread_circle4.stopSpread();
        spread_circle5.stopSpread();
        spread_circle6.stopSpread();
        spread_circle7.stopSpread();
        // Null until startScan has run.
        if (radarAnimator != null) {
            radarAnimator.cancel();
        }
    }

    /**
     * Takes a drawable resource id for the center icon.
     */
    public void setRippleIcon(int param) {
        ripple_icon.setImageResource(param);
    }

    /**
     * Only fades alpha over 1000ms; the ring and radar animators keep running unless stopScan is
     * called.
     */
    public final void hideScan() {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(spread_circle1, "alpha", 1f, 0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(spread_circle2, "alpha", 1f, 0f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(spread_circle3, "alpha", 1f, 0f);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(spread_circle4, "alpha", 1f, 0f);
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(spread_circle5, "alpha", 1f, 0f);
        ObjectAnimator animator6 = ObjectAnimator.ofFloat(spread_circle6, "alpha", 1f, 0f);
        ObjectAnimator animator7 = ObjectAnimator.ofFloat(spread_circle7, "alpha", 1f, 0f);
        ObjectAnimator animator8 = ObjectAnimator.ofFloat(radar_scan, "alpha", 1f, 0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(1000);
        animatorSet.play(animator1).with(animator2)
                .with(animator3).with(animator4)
                .with(animator5).with(animator6)
                .with(animator7).with(animator8);
        animatorSet.start();
    }

    public final void startCleaning() {
        // A 1000ms cross-fade: the scan icon goes to 0 while the cleaning icon rises from 0.
        ObjectAnimator animatorRipple = ObjectAnimator.ofFloat(ripple_icon, "alpha", 1f, 0f);
        ObjectAnimator animatorRipple2 = ObjectAnimator.ofFloat(ripple_icon_cleanning, "alpha", 0f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(1000);
        animatorSet.play(animatorRipple).with(animatorRipple2);
        animatorSet.start();

        // 360×7 = 2520 degrees, so seven turns in one 5000ms run that eases in and out and does
        // not repeat.
        rippleAnimator = ObjectAnimator.ofFloat(ripple_icon_cleanning, "rotation", 0, 360 * 7);
        rippleAnimator.setDuration(5000);
        rippleAnimator.setRepeatCount(0);
        rippleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        rippleAnimator.start();
    }
    
}
