/*
 * Draws a button that can show a moving diagonal sheen and can shake sideways on a loop. A
 * gradient shader is built once the view first has a width. It is painted over the normal button
 * in onDraw and moved by BlinkUpdateListener, which rewrites the shared translateMatrix and shader
 * from the blink animator's progress. The sheen appears only while blinkEnabled is true and the
 * shader exists. The shake animator restarts itself from its end listener, so each path that stops
 * it removes listeners before cancelling.
 */
package com.dralafen.files.clean.guard.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;

import com.dralafen.files.clean.guard.common.R;
import com.dralafen.files.clean.guard.common.util.DensityUtil;

public class BlinkButton extends AppCompatButton {

    int viewWidth = 0;
    int viewHeight = 0;

    float translateX = 0;
    float translateY = 0;

    /**
     * Both stay null until the view first has a width; onDraw and BlinkUpdateListener check them
     * before use.
     */
    Shader shader;
    Matrix translateMatrix;

   /**
    * Runs 0 to 1 over 2480 ms and repeats forever; this class never starts it, so the sheen stays
    * still until a caller does.
    */
   public ValueAnimator blinkAnimator;
   private float cornerRadius;

    public boolean blinkEnabled = false;

    public boolean blinkStarted = false;

    public boolean shakeEnabled = false;

    private RectF bounds = new RectF();
    private Paint paint = new Paint();

    public BlinkButton(Context context) {
        this(context, null);
    }

    public BlinkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.blink_button);
            if (typedArray != null) {
                // Without the attribute the radius defaults to 25dp; with null attrs it stays 0,
                // giving the sheen square corners.
                cornerRadius = typedArray.getDimensionPixelOffset(R.styleable.blink_button_blink_corner_radius, DensityUtil.dpToPx(context, 25f));
                typedArray.recycle();
            }
        }
        blinkAnimator = ValueAnimator.ofFloat(0f, 1f);
        blinkAnimator.setDuration(2480);
        blinkAnimator.addUpdateListener(new BlinkUpdateListener(this));
        blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        bounds.set(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Setup runs only once: after a non-zero width is cached, later size changes keep the old
        // shader and cached size.
        if (viewWidth == 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();

            if (viewWidth > 0) {

                // The gradient axis runs from the left edge at 30% height to mid-width at 70%
                // height. It is transparent at both ends with a half-opaque white stripe in the
                // middle; for a 200x60 button the axis goes from (0,18) to (100,42).
                shader = new LinearGradient(0, viewHeight * 0.3f, viewWidth * 0.5f, viewHeight * 0.7f,
                        new int[]{Color.parseColor("#00FFFFFF"), Color.parseColor("#00FFFFFF"), Color.parseColor("#80FFFFFF"), Color.parseColor("#00FFFFFF"), Color.parseColor("#00FFFFFF")},
                        new float[]{0.0f, 0.2f, 0.5f, 0.8f, 1.0f},
                        Shader.TileMode.CLAMP);

                paint.setShader(shader);
                // LIGHTEN only brightens the pixels the stripe covers, leaving the rest of the
                // button unchanged.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
                translateMatrix = new Matrix();
                // The stripe starts one width left and one height down, off the button, until the
                // animator moves it.
                translateMatrix.setTranslate(-viewWidth, viewHeight);

                shader.setLocalMatrix(translateMatrix);
                bounds.set(0, 0, w, h);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blinkEnabled && translateMatrix != null) {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        }
    }

    private ObjectAnimator shakeAnimator;
    public final void startShakeAnimation() {
        final float distance = DensityUtil.dpToPx(getContext(), 3);
        // translationX swings from 0 to -3dp, then alternates between +3dp and -3dp every 0.16 of
        // the cycle before returning to 0.
        @SuppressLint("ObjectAnimatorBinding") PropertyValuesHolder pvh =
                PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                        Keyframe.ofFloat(0, 0),
                        Keyframe.ofFloat(0.1f, -distance),
                        Keyframe.ofFloat(0.26f, distance),
                        Keyframe.ofFloat(0.42f, -distance),
                        Keyframe.ofFloat(0.58f, distance),
                        Keyframe.ofFloat(0.74f, -distance),
                        Keyframe.ofFloat(0.90f, distance),
                        Keyframe.ofFloat(1.0f, 0));
        if (shakeAnimator != null) {
            // Listeners go first because cancel also fires onAnimationEnd, which would otherwise
            // start another shake.
            shakeAnimator.removeAllListeners();
            shakeAnimator.cancel();
        }
        shakeAnimator = ObjectAnimator.ofPropertyValuesHolder(this, pvh);
        shakeAnimator.setDuration(800);
        // Each cycle waits 1680 ms and then shakes for 800 ms, and the end listener below starts
        // the next cycle.
        shakeAnimator.setStartDelay(1680);
        shakeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
               startShakeAnimation();
            }
        });
        shakeAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A non-null animator means a shake was started before detach, so a fresh one resumes it.
        if (shakeAnimator != null) {
            startShakeAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (shakeAnimator != null) {
            shakeAnimator.removeAllListeners();
            shakeAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    
}
