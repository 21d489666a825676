package com.evbenex.ripple;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * A tap area beside the video. One tap reports onRippleClicked once the double-tap time has passed
 * with no second tap. Each further quick tap reports onRippleFast with the number of such taps so
 * far, and the series ends with onRippleEnd. While a series runs, an arc is drawn on its side.
 */
public class RippleLayout extends FrameLayout {

    public static final int ARC_RIGHT = 3;
    public static final int ARC_LEFT = 4;

    public OnRippleListener listener;

    public int taps;
    public long fastCount;
    public float downX;
    public float downY;
    public boolean moved;

    public final int touchSlop;
    public final int tapTimeout = ViewConfiguration.getDoubleTapTimeout();
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Runnable endSeries = new Runnable() {
        @Override
        public void run() {
            long count = fastCount;
            taps = 0;
            fastCount = 0;
            invalidate();
            if (listener == null) return;
            if (count > 0) {
                listener.onRippleEnd(RippleLayout.this);
            } else {
                listener.onRippleClicked();
            }
        }
    };

    public RippleLayout(Context context) {
        this(context, null);
    }

    public RippleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        arcPaint.setColor(0x33FFFFFF);
        setWillNotDraw(false);
    }

    public void setOnRippleListener(OnRippleListener listener) {
        this.listener = listener;
    }

    /**
     * 4 when this area lies in the left half of its parent (seek back), else 3 (seek forward).
     */
    public int getArcPosition() {
        ViewParent parent = getParent();
        if (parent instanceof View && getLeft() + getRight() < ((View) parent).getWidth()) {
            return ARC_LEFT;
        }
        return ARC_RIGHT;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled area starts no new series but finishes the one under way, because
        // onRippleFast's listener disables it until onRippleEnd.
        if (!isEnabled() && taps == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                if (moved && listener != null) listener.onRippleMove(event);
                return true;
            case MotionEvent.ACTION_UP:
                // A drag is not a tap.
                if (moved) return true;
                removeCallbacks(endSeries);
                taps++;
                if (taps > 1) {
                    fastCount++;
                    invalidate();
                    if (listener != null) listener.onRippleFast(fastCount, this);
                }
                postDelayed(endSeries, tapTimeout);
                return true;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (fastCount == 0) return;
        // A circle centred beyond the outer edge shows as an arc bulging toward the middle.
        float radius = getHeight();
        float centerX = getArcPosition() == ARC_LEFT ? -radius / 2 : getWidth() + radius / 2;
        canvas.drawCircle(centerX, getHeight() / 2f, radius, arcPaint);
    }

    public interface OnRippleListener {
        void onRippleFast(long count, RippleLayout ripple);

        void onRippleClicked();

        void onRippleEnd(RippleLayout ripple);

        void onRippleMove(MotionEvent event);
    }
}
