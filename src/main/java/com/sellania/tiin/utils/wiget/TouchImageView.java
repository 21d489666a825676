package com.sellania.tiin.utils.wiget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Photo view that zooms by touch. The image is fitted to the centre of the view; a pinch zooms
 * between 1x and 4x, a double tap zooms to 2.5x at the tapped point or back to 1x, and a drag pans
 * while zoomed. A single tap goes to the click listener. A new image or size resets the zoom.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2.5f;

    /** The user's zoom and pan, applied after the fit-centre matrix. */
    private Matrix zoom;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoom = new Matrix();
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = getZoom();
                float target = Math.max(1f, Math.min(MAX_ZOOM, current * detector.getScaleFactor()));
                zoom.postScale(target / current, target / current, detector.getFocusX(), detector.getFocusY());
                applyZoom();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getZoom() > 1.01f) {
                    zoom.reset();
                } else {
                    zoom.postScale(DOUBLE_TAP_ZOOM, DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                }
                applyZoom();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scaleDetector.isInProgress() || getZoom() <= 1.01f) {
                    return false;
                }
                zoom.postTranslate(-dx, -dy);
                applyZoom();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Also called from the super constructor, before the fields exist.
        if (zoom != null) {
            zoom.reset();
            applyZoom();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        zoom.reset();
        applyZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A second finger starts a pinch, which the parent pager must not take as a swipe.
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** While the zoomed image extends past an edge, a horizontal drag pans it instead of paging. */
    @Override
    public boolean canScrollHorizontally(int direction) {
        RectF bounds = imageBounds();
        return direction > 0 ? bounds.right > contentWidth() + 1 : bounds.left < -1;
    }

    private float getZoom() {
        float[] values = new float[9];
        zoom.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private int contentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int contentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** The fit-centre matrix followed by the user's zoom. */
    private Matrix fullMatrix() {
        Matrix matrix = new Matrix();
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && contentWidth() > 0 && contentHeight() > 0) {
            matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, contentWidth(), contentHeight()), Matrix.ScaleToFit.CENTER);
        }
        matrix.postConcat(zoom);
        return matrix;
    }

    /** Where the image is drawn (a drawable without a size fills the view). */
    private RectF imageBounds() {
        Drawable d = getDrawable();
        RectF rect = d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0
                ? new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight())
                : new RectF(0, 0, contentWidth(), contentHeight());
        fullMatrix().mapRect(rect);
        return rect;
    }

    /** Keeps the image centred where it is smaller than the view, else edge to edge, then shows it. */
    private void applyZoom() {
        RectF r = imageBounds();
        int w = contentWidth();
        int h = contentHeight();
        float dx = r.width() <= w ? (w - r.width()) / 2 - r.left : r.left > 0 ? -r.left : r.right < w ? w - r.right : 0;
        float dy = r.height() <= h ? (h - r.height()) / 2 - r.top : r.top > 0 ? -r.top : r.bottom < h ? h - r.bottom : 0;
        zoom.postTranslate(dx, dy);
        setImageMatrix(fullMatrix());
    }
}
