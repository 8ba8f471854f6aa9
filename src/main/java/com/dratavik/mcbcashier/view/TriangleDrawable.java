/*
 * Draws a filled triangle path across the current bounds on every draw call. Colour, alpha and
 * filter all live on one Paint, so setAlpha and setColorFilter take effect on the next redraw,
 * which they request themselves.
 */
package com.dratavik.mcbcashier.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A filled triangle over the whole bounds, used as a sort arrow: TOP (12) points up, BOTTOM (13)
 * points down.
 */
public class TriangleDrawable extends Drawable {

    public static final int TOP = 12;
    public static final int BOTTOM = 13;

    /**
     * Any value other than TOP, BOTTOM included, takes the downward branch in draw.
     */
    private final int direction;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TriangleDrawable(int direction, int color) {
        this.direction = direction;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // With bounds (0,0,20,10), TOP gives the corners (0,10), (10,0) and (20,10), so the tip
        // sits at the top centre.
        Path path = new Path();
        if (direction == TOP) {
            path.moveTo(b.left, b.bottom);
            path.lineTo(b.exactCenterX(), b.top);
            path.lineTo(b.right, b.bottom);
        } else {
            path.moveTo(b.left, b.top);
            path.lineTo(b.right, b.top);
            path.lineTo(b.exactCenterX(), b.bottom);
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the corners outside the triangle stay transparent and
        // the paint's alpha can be lowered.
        return PixelFormat.TRANSLUCENT;
    }
}
