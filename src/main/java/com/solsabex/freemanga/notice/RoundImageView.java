/*
 * ImageView that cuts its four corners to a rounded shape. onDraw renders the normal image into an
 * offscreen ARGB_4444 bitmap, erases each corner with a DST_OUT paint, then copies the bitmap to
 * the real canvas. Offscreen bitmaps are reused through one 8 MB Glide LruBitmapPool shared by
 * every instance. The radius comes from the RoundImage styleable at inflation, or from setRound,
 * which clamps it to half the smaller side.
 */
package com.solsabex.freemanga.notice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.solsabex.freemanga.R;

import java.util.HashSet;
import java.util.Set;

/**
 * 圆角ImageView
 */

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends AspectRatioImageView {
    /**
     * cornerRadiusX and cornerRadiusY are always set together to the same pixel value.
     */
    private int cornerRadiusX;
    private int cornerRadiusY;
    private Paint cornerPaint;
    private Paint bitmapPaint;
    /**
     * The pool only accepts bitmaps whose config is in this set, which holds just ARGB_4444.
     */
    private static Set<Bitmap.Config> bitmapConfigs = new HashSet<Bitmap.Config>() {{
        add(Bitmap.Config.ARGB_4444);
    }};
    /**
     * The cap is 8 * 1024 * 1024 = 8,388,608 bytes.
     */
    private static com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapCache = new com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool(8 * 1024 * 1024, bitmapConfigs);

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With radius 0 every corner path is empty, so nothing is cut until init or setRound sets
        // a radius.
        cornerRadiusX = cornerRadiusY = 0;
        init(context, attrs);
    }


    /**
     * Each corner path encloses the area between the view's corner and a quarter arc. Example:
     * height 100, radius 10 runs (0,90) to (0,100) to (10,100), then follows the oval
     * (0,80,20,100) from 90° round to 180°, ending at (0,90).
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - cornerRadiusY);
        path.lineTo(0, getHeight());
        path.lineTo(cornerRadiusX, getHeight());
        path.arcTo(new RectF(0, getHeight() - cornerRadiusY * 2, cornerRadiusX * 2, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * The arc starts at -90°, the oval's top point (r,0), and sweeps -90° to its left point (0,r).
     */
    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, cornerRadiusY);
        path.lineTo(0, 0);
        path.lineTo(cornerRadiusX, 0);
        path.arcTo(new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2), -90, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * The arc runs from 0°, the right point (w, h-r), through 90° to the bottom point (w-r, h).
     */
    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - cornerRadiusX, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - cornerRadiusY);
        path.arcTo(new RectF(getWidth() - cornerRadiusX * 2, getHeight() - cornerRadiusY * 2, getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * The arc runs from -90°, the top point (w-r, 0), through 90° to the right point (w, r).
     */
    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), cornerRadiusY);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - cornerRadiusX, 0);
        path.arcTo(new RectF(getWidth() - cornerRadiusX * 2, 0, getWidth(), 0 + cornerRadiusY * 2), -90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void init(Context context, AttributeSet attrs) {
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        // With DST_OUT the paint's alpha erases what is already drawn. White only supplies full
        // opacity, and anti-aliasing smooths the curved edge.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        bitmapPaint = new Paint();
        // A null xfermode means normal alpha blending when the finished bitmap is drawn.
        bitmapPaint.setXfermode(null);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImage);
            // Reads the first attribute of RoundImage as a dimension in pixels, with 0 as the
            // default, and truncates it to int.
            cornerRadiusX = cornerRadiusY = (int) ta.getDimension(0, 0);
            // Each TypedArray from obtainStyledAttributes must be recycled once it has been read.
            ta.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Bitmap bitmap = bitmapCache.get(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        }
        Canvas bitmapCanvas = new Canvas(bitmap);
        // The image is drawn offscreen so DST_OUT erases only this bitmap. Erasing on the window
        // canvas would also remove what lies behind the view.
        super.onDraw(bitmapCanvas);
        drawTopLeftCorner(bitmapCanvas);
        drawBottomLeftCorner(bitmapCanvas);
        drawTopRightCorner(bitmapCanvas);
        drawBottomRightCorner(bitmapCanvas);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        // The bitmap goes back to the pool for the next frame. At 2 bytes per pixel, a 500×400
        // view takes 400,000 bytes of the 8 MB cap.
        bitmapCache.put(bitmap);
    }

    /**
     * If the radius exceeds half of either side, it becomes half of the smaller side. Example:
     * 200×100 view, setRound(80): 80 > 50 and width > height, so the radius becomes 50. Before
     * layout both sizes are 0, so any positive radius becomes 0.
     */
    public void setRound(int cornerRadius) {
        if (cornerRadius > getWidth() / 2 || cornerRadius > getHeight() / 2) {
            if (getWidth() > getHeight()) {
                cornerRadius = getHeight() / 2;
            } else {
                cornerRadius = getWidth() / 2;
            }
        }
        cornerRadiusX = cornerRadiusY = cornerRadius;
        invalidate();
    }
}
