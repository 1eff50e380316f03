/*
 * Draws a moving scan band over an image view. The animator that ShieldScanStarter builds feeds an
 * offset into scanOffset. Each update stores that offset, reports it to the height listener and
 * invalidates, and onDraw then places one of two drawables against it. The size fields and the
 * animator are package-visible and are filled in by ShieldScanStarter, so drawing before it runs
 * uses zero sizes.
 */
package com.dralafen.files.clean.guard.activity.module.virus.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.dralafen.files.clean.guard.R;

public class ShieldScan extends AppCompatImageView {
    public interface OnHeightChangeListener {
        void onHeightChanged(int height);
    }

    private Paint paint;
    private Drawable scanUpDrawable;
    private Drawable scanDownDrawable;

    /**
     * True draws the up drawable just below the offset line; false draws the down drawable just
     * above it.
     */
    boolean scanningUp = true;

    int viewHeight;
    int viewWidth;
    int bandHeight;
    ValueAnimator scanAnimator;
    private int scanOffset;
    private OnHeightChangeListener heightListener;

    public ShieldScan(Context context) {
        this(context, null);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public ShieldScan(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanUpDrawable = context.getResources().getDrawable(R.drawable.ic_scan_up);
        scanDownDrawable = context.getResources().getDrawable(R.drawable.ic_scan_down);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    //用于取消动画
    public final void cancelAnimation() {
        if (scanAnimator != null) {
            scanAnimator.cancel();
            // Clearing the reference lets ShieldScanStarter build a fresh animator; when no
            // animator exists this does nothing.
            scanAnimator = null;
        }
    }

    final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public final void onAnimationStart(Animator animation) {
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
        }

        @Override
        public final void onAnimationCancel(Animator animation) {
        }

        @Override
        public final void onAnimationRepeat(Animator animation) {
            // In REVERSE repeat mode each repeat runs the offset the other way, so toggling here
            // keeps the drawable on the side the band is moving away from.
            scanningUp = !scanningUp;
        }
    };

    final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            //更新扫描偏移量
            scanOffset = (int) animation.getAnimatedValue();
            if (heightListener != null) {
                heightListener.onHeightChanged(scanOffset);
            }
            invalidate();
        }
    };

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // Example with bandHeight 69: at scanOffset 100 the band covers y 31 to 100 while moving
        // down, and y 100 to 169 while moving up. super.onDraw is not called, so only the band is
        // painted here.
        if (scanningUp) { //上扫
            scanUpDrawable.setBounds(0, scanOffset, viewWidth, scanOffset + bandHeight);
            scanUpDrawable.draw(canvas);
        } else { //下扫
            scanDownDrawable.setBounds(0, scanOffset - bandHeight, viewWidth, scanOffset);
            scanDownDrawable.draw(canvas);
        }
    }

    public void setOnHeightChangeListener(OnHeightChangeListener listener) {
        heightListener = listener;
    }
}
