/*
 * Paints a translucent black mask over the whole view with a rounded-rectangle hole, then a dashed
 * white rounded-rectangle border slightly outside the hole. Sizes are converted from dp to pixels
 * once in the constructor. onDraw recomputes both rectangles from the current width and height.
 * The mask paint erases only while the hole is drawn and is reset before the border is drawn.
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

public class SpeedGuideCoverView extends View {
    private Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint borderPaint;
    private PorterDuffXfermode clearXfermode;

    private int verticalInset;
    private int horizontalInset;
    private int borderWidth;
    private float outerRadius;
    private float borderRadius;

    public SpeedGuideCoverView(Context context) {
        this(context, null);
    }

    public SpeedGuideCoverView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedGuideCoverView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        maskPaint.setColor(context.getResources().getColor(R.color.colorBlack));
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(context.getResources().getColor(R.color.colorWhite));
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        // The software layer gives the view its own bitmap, so the erased hole shows what lies
        // beneath instead of black.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        borderWidth = DensityUtil.dpToPx(context, 2.0F);
        horizontalInset = DensityUtil.dpToPx(context, 3.0F);
        verticalInset = DensityUtil.dpToPx(context, 4.0F);
        // The corner radii in pixels are 8 dp for the hole and 10 dp for the border.
        outerRadius = DensityUtil.dpToPx(context, 8.0F);
        borderRadius = DensityUtil.dpToPx(context, 10.0F);

        borderPaint.setStrokeWidth(borderWidth);
        // The dash pattern is three stroke widths on and two off; when 2 dp is 4 px that is 12 px
        // on and 8 px off.
        borderPaint.setPathEffect(new DashPathEffect(new float[]{borderWidth * 3, borderWidth * 2}, 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (maskPaint == null || borderPaint == null) {
            return;
        }
        canvas.save();

        // 179 of 255 is about 70% opacity; full alpha is then restored so the hole clears
        // completely.
        maskPaint.setAlpha(179);
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        maskPaint.setXfermode(clearXfermode);
        maskPaint.setAlpha(0xff);

        float width = getWidth();
        float height = getHeight();

        // The hole's horizontal inset is the sum of both insets, while its vertical inset is
        // verticalInset alone. For a 400×120 px view at 2 px per dp the hole is (14, 8, 386, 112)
        // with corner radius 16.
        RectF outerRect = new RectF(horizontalInset + verticalInset, verticalInset, width - horizontalInset - verticalInset, height - verticalInset);
        canvas.drawRoundRect(outerRect, outerRadius, outerRadius, maskPaint);
        // Resetting the mode lets the border draw normally and keeps the next onDraw's mask from
        // being erased.
        maskPaint.setXfermode(null);

        // Insetting the top and bottom by half the stroke width keeps the stroke inside the view.
        // In the example the border rectangle is (6, 2, 394, 118), which is 8 px outside the hole
        // on the left and 6 px above it.
        RectF innerRect = new RectF(horizontalInset, borderWidth / 2.0f, width - horizontalInset, height - borderWidth / 2.0f);
        canvas.drawRoundRect(innerRect, borderRadius, borderRadius, borderPaint);
        canvas.restore();
    }
}
