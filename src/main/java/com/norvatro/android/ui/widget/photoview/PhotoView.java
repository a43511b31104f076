/*
 * Draws the picture through a matrix built from two parts. The base part fits the drawable into
 * the view, centred, and is rebuilt whenever the drawable or size changes. The zoom part collects
 * pinch scaling, double-tap scaling and panning. Every gesture changes zoom and then calls apply,
 * which composes the displayed matrix, pulls the picture back so it is centred or fills the view
 * up to its edges, and sets it on the view. Touch handling also decides whether the parent may
 * steal the gesture, so a zoomed picture pans rather than letting the parent scroll.
 */
package com.norvatro.android.ui.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import app.widget.PhotoTapListener;

/** ImageView fitted to the view that zooms with a pinch (up to 3x) or a double tap, and pans when zoomed. */
public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;
    /**
     * Fits the drawable to the view, centred.
     */
    private final Matrix base = new Matrix();
    /**
     * Holds the user's zoom and pan, relative to the fitted picture.
     */
    private final Matrix zoom = new Matrix();
    /**
     * The matrix actually drawn, which is base followed by zoom.
     */
    private final Matrix shown = new Matrix();
    /**
     * Reused by displayRect on every call, so a returned rect is overwritten by the next call.
     */
    private final RectF rect = new RectF();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private PhotoTapListener photoTapListener;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Keeps the total zoom between 1 and MAX_SCALE. For example, at scale 2.5 a pinch
                // factor of 1.5 is cut to 3 / 2.5 = 1.2, which ends exactly at 3.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                RectF r = displayRect();
                // When the finger pushes toward an edge the picture already shows, the parent may
                // take the gesture again, for example to page onward.
                if (r != null && (dx < 0 ? r.left >= 0 : r.right <= getWidth())) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                zoom.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A zoomed picture goes back to 1x because factor times scale equals 1, and an
                // unzoomed one doubles around the tap point.
                float factor = getScale() > 1f ? 1f / getScale() : DOUBLE_TAP_SCALE;
                zoom.postScale(factor, factor, e.getX(), e.getY());
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF r = displayRect();
                if (photoTapListener != null && r != null && r.contains(e.getX(), e.getY())) {
                    // Passes the tap as fractions of the shown picture, from 0 to 1 on each axis,
                    // measured from its top left.
                    photoTapListener.onPhotoTap(PhotoView.this, (e.getX() - r.left) / r.width(), (e.getY() - r.top) / r.height());
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(PhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor can set a drawable before this class's fields are
        // initialised, and zoom is still null at that point.
        if (zoom != null) {
            zoom.reset();
            fit();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // A zoomed picture stops the parent from intercepting at the start of a touch, while
            // at 1x the parent keeps its swipes.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        }
        scaleDetector.onTouchEvent(event);
        // Taps and scrolls are ignored during a pinch, so fingers moving during scaling do not
        // also pan.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    private float getScale() {
        zoom.getValues(values);
        // The X scale is enough because every postScale here scales both axes by the same factor.
        return values[Matrix.MSCALE_X];
    }

    private void fit() {
        Drawable d = getDrawable();
        // If the view has no size yet or the drawable has no intrinsic size, the identity matrix
        // is used until onSizeChanged or the next drawable calls fit again.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            base.reset();
        } else {
            base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private RectF displayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        shown.mapRect(rect);
        return rect;
    }

    private void apply() {
        shown.set(base);
        shown.postConcat(zoom);
        RectF r = displayRect();
        if (r != null) {
            // A picture narrower than the view is centred, e.g. 800 wide at left 50 in a 1000 view
            // moves by 500 - 800 / 2 - 50 = 50. A wider one only closes a gap at an edge, e.g.
            // left 100 moves by -100.
            float dx = r.width() <= getWidth() ? (getWidth() - r.width()) / 2 - r.left
                    : r.left > 0 ? -r.left : r.right < getWidth() ? getWidth() - r.right : 0;
            float dy = r.height() <= getHeight() ? (getHeight() - r.height()) / 2 - r.top
                    : r.top > 0 ? -r.top : r.bottom < getHeight() ? getHeight() - r.bottom : 0;
            // The correction goes into zoom, so the next gesture starts from the clamped position.
            zoom.postTranslate(dx, dy);
            // The matrix is composed again because zoom has changed since the first composition.
            shown.set(base);
            shown.postConcat(zoom);
        }
        setImageMatrix(shown);
    }
}
