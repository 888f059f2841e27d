/*
 * Clips the canvas to a rounded rectangle of the view's current size before ImageView draws the
 * image.
 */
package com.melvalia.hot.trending.videos.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn with rounded corners.
 */
public class RoundRectCornerImageView extends ImageView {

    public static final float RADIUS_DP = 8f;

    public Path path = new Path();

    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Converts 8 dp to pixels on every draw; at density 2.0 that is 16 px.
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        // Reset because the same Path is reused for every frame.
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
