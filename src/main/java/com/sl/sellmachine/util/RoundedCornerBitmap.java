/*
 * An ImageView that clips its drawing to a rounded rectangle the size of the view, with corners of
 * 8 dp, before the normal image drawing runs.
 */
package com.sl.sellmachine.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that draws its image with rounded corners.
 */
public class RoundedCornerBitmap extends ImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RoundedCornerBitmap(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels; for example, density 2 gives a 16-pixel radius.
        radius = 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw from the current size, reusing the same objects rather
        // than allocating new ones.
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The clip must come before super.onDraw so the image is drawn inside it.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
