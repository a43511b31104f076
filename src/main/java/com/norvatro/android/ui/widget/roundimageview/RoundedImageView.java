/*
 * Draws the image clipped to a path rebuilt on each draw, either a rounded rectangle with the
 * radius from the layout or an oval that fills the view. With no radius and no oval, drawing is
 * left unchanged.
 */
package com.norvatro.android.ui.widget.roundimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** ImageView clipped to rounded corners (android:radius in the layout) or, with setOval, to an oval. */
public class RoundedImageView extends AppCompatImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;
    private boolean oval;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.radius});
        // Without android:radius the radius is 0, so the view draws square corners unless
        // setOval(true) is called.
        radius = a.getDimension(0, 0);
        a.recycle();
    }

    public void setOval(boolean oval) {
        this.oval = oval;
        // Redraws so the new shape shows right away.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!oval && radius <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The path is built from the current size, so a resized view is clipped correctly.
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        if (oval) {
            path.addOval(rect, Path.Direction.CW);
        } else {
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
        // Saving and restoring limits the clip to the image drawn in between.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
