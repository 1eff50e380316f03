/*
 * Draws the view's drawable clipped to a circle, a rounded rectangle or an oval, with an optional
 * border stroke. The constructor reads shape type, border and corner radii from XML attributes.
 * onMeasure forces a square size for the circle, and onSizeChanged builds the inset rectangle for
 * the other two shapes. onDraw turns the drawable into a bitmap shader scaled to cover the shape,
 * then fills the shape and strokes the border. The default shape type is 2, the oval.
 */
package com.dralafen.files.clean.guard.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.dralafen.files.clean.guard.common.R;

public class RoundImageView extends AppCompatImageView {
    private Path clipPath;

    private Paint borderPaint;
    private Paint bitmapPaint;

    private BitmapShader bitmapShader;
    private Matrix shaderMatrix;


  /**
   * Used only by the circle shape: the square side from onMeasure and the radius inset by half the
   * border.
   */
  private int viewSize;
    private float circleRadius;
    /**
     * 0 draws a circle, 1 a rounded rectangle, and any other value an oval.
     */
    private int shapeType;
    /**
     * Set in onSizeChanged only for types 1 and 2, inset by half the border width on each side so
     * the centred stroke stays inside the view.
     */
    private RectF rect;
    private int borderColor;
    private float borderWidth;

    private float cornerRadius;
    /**
     * Per-corner radii replace cornerRadius only when at least one is non-zero; any corner left
     * unset is then square.
     */
    private float leftTopRadius;
    private float leftBottomRadius;
    private float rightTopRadius;
    private float rightBottomRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
        shapeType = a.getInt(R.styleable.RoundImageView_type, 2);
        borderColor = a.getColor(R.styleable.RoundImageView_border_color, Color.WHITE);
        borderWidth = a.getDimension(R.styleable.RoundImageView_border_width, 0);
        // The default corner radius is 10dp, truncated to whole pixels.
        cornerRadius = a.getDimension(R.styleable.RoundImageView_corner_radius, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        leftTopRadius = a.getDimension(R.styleable.RoundImageView_leftTop_corner_radius, 0);
        leftBottomRadius = a.getDimension(R.styleable.RoundImageView_leftBottom_corner_radius, 0);
        rightTopRadius = a.getDimension(R.styleable.RoundImageView_rightTop_corner_radius, 0);
        rightBottomRadius = a.getDimension(R.styleable.RoundImageView_rightBottom_corner_radius, 0);

        a.recycle();

        clipPath = new Path();
        shaderMatrix = new Matrix();

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);


        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (shapeType == 0) {
            // The circle uses the smaller spec size as both width and height, overriding what
            // super measured.
            viewSize = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
            // viewSize / 2 is integer division: for viewSize 101 and a 4px border the radius is 50
            // - 2 = 48, centred at (50, 50).
            circleRadius = viewSize / 2 - borderWidth / 2;
            setMeasuredDimension(viewSize, viewSize);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //重设大小
        if (shapeType == 1 || shapeType == 2) {
            rect = new RectF(borderWidth / 2, borderWidth / 2, w - borderWidth / 2, h - borderWidth / 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The border paint is refreshed on every draw, but with no drawable the method returns
        // before anything, border included, is drawn.
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        if (getDrawable() == null) {
            return;
        }

        Bitmap mBitmap;
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Any other drawable is rendered into a new ARGB_8888 bitmap at its intrinsic size on
            // every draw, or at the view size when it has no intrinsic size.
            if (drawable instanceof BitmapDrawable) {
                mBitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
                int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
                if (w <= 0 || h <= 0) {
                    return;
                }
                mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas1 = new Canvas(mBitmap);
                drawable.setBounds(0, 0, w, h);
                drawable.draw(canvas1);
            }
            // A new shader is built on every draw, so a changed drawable needs only an invalidate.
            bitmapShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            float scale = 1.0f;
            shaderMatrix.reset();
            if (shapeType == 0) {
                // The shorter bitmap side is scaled to viewSize and the overflow is split evenly:
                // a 200x100 bitmap in a 50px circle scales by 0.5 to 100x50 and shifts left by 25.
                int bitmapSize = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
                scale = viewSize * 1.0f / bitmapSize;

                float dx = (mBitmap.getWidth() * scale - viewSize) / 2;
                float dy = (mBitmap.getHeight() * scale - viewSize) / 2;

                shaderMatrix.setTranslate(-dx, -dy);


            } else if (shapeType == 1 || shapeType == 2) {
                // Cover the view using the larger scale ratio, then centre. When the sizes already
                // match, the matrix stays the identity and the scale stays 1.
                if (mBitmap.getWidth() != getWidth() || mBitmap.getHeight() != getHeight()) {
                    float sX = getWidth() * 1.0f / mBitmap.getWidth();
                    float sY = getHeight() * 1.0f / mBitmap.getHeight();
                    // A 100x100 bitmap in a 300x150 view gives sX 3 and sY 1.5; scale 3 makes it
                    // 300x300, shifted up by 75.
                    scale = Math.max(sX, sY);

                    float dx = (mBitmap.getWidth() * scale - getWidth()) / 2;
                    float dy = (mBitmap.getHeight() * scale - getHeight()) / 2;

                    shaderMatrix.setTranslate(-dx, -dy);
                }
            }
            // preScale after setTranslate scales each bitmap point first and translates it second,
            // so the offsets above are in view pixels.
            shaderMatrix.preScale(scale, scale);
            bitmapShader.setLocalMatrix(shaderMatrix);
            bitmapShader.setLocalMatrix(shaderMatrix);

            bitmapPaint.setShader(bitmapShader);
        }

        if (shapeType == 1) {
            clipPath.reset();
            if (leftTopRadius == 0 && leftBottomRadius == 0 && rightTopRadius == 0 && rightBottomRadius == 0) {
                clipPath.addRoundRect(rect, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CW);
            } else {
                // Radii go top-left, top-right, bottom-right, bottom-left, each as an x and y
                // pair.
                clipPath.addRoundRect(rect, new float[]{leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius, rightBottomRadius, rightBottomRadius, leftBottomRadius, leftBottomRadius}, Path.Direction.CW);

            }
            // The fill is drawn before the border so the stroke lies over the image edge.
            canvas.drawPath(clipPath, bitmapPaint);
            canvas.drawPath(clipPath, borderPaint);
        } else if (shapeType == 0) {

            canvas.drawCircle(circleRadius + borderWidth / 2, circleRadius + borderWidth / 2, circleRadius, bitmapPaint);
            canvas.drawCircle(circleRadius + borderWidth / 2, circleRadius + borderWidth / 2, circleRadius, borderPaint);

        } else {
            // Any type other than 0 or 1 lands here and draws an oval inside rect.
            canvas.drawOval(rect, bitmapPaint);
            canvas.drawOval(rect, borderPaint);
        }
    }
}
