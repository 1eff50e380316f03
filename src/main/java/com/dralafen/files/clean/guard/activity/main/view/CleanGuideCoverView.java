/*
 * Paints a translucent black mask over the whole view with a clear circular hole in the centre,
 * then a dashed white ring around that hole. The constructor converts sizes from dp to pixels
 * once. onDraw recomputes the geometry from the current width and height on every draw, so the
 * hole follows the view's size. The mask paint is switched into an erasing mode only while the
 * hole is drawn and is switched back before the method returns.
 */
package com.dralafen.files.clean.guard.activity.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.util.DensityUtil;

public class CleanGuideCoverView extends View {
    private Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint borderPaint;
    /**
     * DST_OUT keeps the destination scaled by one minus the source alpha, so a fully opaque shape
     * erases the mask under it.
     */
    private PorterDuffXfermode clearXfermode;

    private int circleInset;
    private int borderWidth;

    public CleanGuideCoverView(Context context) {
        this(context, null);
    }

    public CleanGuideCoverView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CleanGuideCoverView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        maskPaint.setColor(context.getResources().getColor(R.color.colorBlack));
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(context.getResources().getColor(R.color.colorWhite));
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        // The software layer draws the view into its own offscreen bitmap, so the erase cuts
        // through the mask to whatever lies beneath instead of leaving a black hole.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        borderWidth = DensityUtil.dpToPx(context, 2.0F);
        circleInset = DensityUtil.dpToPx(context, 8.0F);

        borderPaint.setStrokeWidth(borderWidth);
        // The dash pattern is three stroke widths on and two off, for example 12 px on and 8 px
        // off when 2 dp is 4 px.
        borderPaint.setPathEffect(new DashPathEffect(new float[]{borderWidth * 3, borderWidth * 2}, 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (maskPaint == null || borderPaint == null) {
            return;
        }
        canvas.save();

        // 179 of 255 is about 70% opacity.
        maskPaint.setAlpha(179);
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        maskPaint.setXfermode(clearXfermode);
        // Full alpha makes the circle erase the mask completely.
        maskPaint.setAlpha(0xff);

        float width = getWidth();
        float height = getHeight();

        float halfSize;
        if (width < height) {
            halfSize = width / 2;
        } else {
            halfSize = height / 2;
        }
        // The hole is inset from the shorter side. For example, a 300×200 px view with an 8 dp
        // inset of 16 px gives halfSize 100 and a hole radius of 84.
        float clipRadius = halfSize - circleInset;

        float x = width / 2;
        float y = height / 2;
        canvas.drawCircle(x, y, clipRadius, maskPaint);
        // Resetting the mode lets the next onDraw paint its mask rectangle normally instead of
        // erasing it.
        maskPaint.setXfermode(null);
        canvas.restore();

        // Pulling in by half the stroke width puts the ring's outer edge on the shorter side. In
        // the example the ring is centred at radius 98 and spans 96 to 100, leaving a 12 px gap
        // around the 84 px hole.
        float borderRadius = halfSize - borderWidth / 2.0f;

        RectF bound = new RectF(x - borderRadius, y - borderRadius, x + borderRadius, y + borderRadius);
        canvas.drawArc(bound, 0, 360, true, borderPaint);
    }
}
