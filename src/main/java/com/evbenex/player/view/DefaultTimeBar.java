/*
 * Draws a progress bar with buffered and played segments and a round thumb, and turns touch drags
 * into scrub events. Outside code pushes duration, position and buffered position through the
 * setters, and onDraw maps those times to x coordinates with xAt. A touch sets scrubbing and
 * scrubPosition through positionAt and calls each listener's start, move and stop callbacks, in
 * that order. On a finished drag it copies the scrub position into position.
 */
package com.evbenex.player.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The draggable progress bar of the controller. The setters only store values; update() redraws.
 * While a finger drags, the bar shows the scrub position instead of the playback position.
 */
public class DefaultTimeBar extends View implements TimeBar {

    /**
     * The copy-on-write list lets a listener add or remove listeners while the touch handler is
     * looping over them.
     */
    public final CopyOnWriteArrayList<OnScrubListener> listeners = new CopyOnWriteArrayList<>();

    public long duration;
    public long position;
    public long bufferedPosition;

    /**
     * True from an accepted ACTION_DOWN until ACTION_UP or ACTION_CANCEL; while it is set, onDraw
     * shows scrubPosition and ignores position.
     */
    public boolean scrubbing;
    public long scrubPosition;

    public final Paint unplayedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bufferedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint playedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final float density;

    public DefaultTimeBar(Context context) {
        this(context, null);
    }

    public DefaultTimeBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        unplayedPaint.setColor(0x55FFFFFF);
        bufferedPaint.setColor(0xAAFFFFFF);
        playedPaint.setColor(Color.parseColor("#E53935"));
    }

    @Override
    public void addListener(OnScrubListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(OnScrubListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setPosition(long position) {
        this.position = position;
    }

    @Override
    public void setBufferedPosition(long bufferedPosition) {
        this.bufferedPosition = bufferedPosition;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void update() {
        invalidate();
    }

    // The bar leaves room at each end for the round thumb.
    public float barLeft() {
        // The 6 dp matches the thumb radius in onDraw, so at either end of the bar the thumb's
        // edge meets the padding.
        return getPaddingLeft() + 6 * density;
    }

    public float barRight() {
        return getWidth() - getPaddingRight() - 6 * density;
    }

    /**
     * Example at density 1 with no padding and a width of 212: the bar runs from 6 to 206, so x =
     * 106 gives a fraction of 0.5 and, with a duration of 60000, a position of 30000. An x beyond
     * either end clamps to 0 or to the duration.
     */
    public long positionAt(float x) {
        float width = barRight() - barLeft();
        // A view narrower than the two insets has no bar, and returning 0 avoids dividing by zero
        // or by a negative width.
        if (width <= 0) return 0;
        float fraction = Math.max(0f, Math.min(1f, (x - barLeft()) / width));
        return (long) (fraction * duration);
    }

    public float xAt(long time) {
        // A zero or unknown duration puts every time at the left end instead of dividing by zero.
        if (duration <= 0) return barLeft();
        float fraction = Math.max(0f, Math.min(1f, (float) time / duration));
        return barLeft() + fraction * (barRight() - barLeft());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 24 dp of height, and resolveSize lets an exact or smaller parent limit win.
        int height = resolveSize((int) (24 * density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float half = 2 * density;
        float top = centerY - half;
        float bottom = centerY + half;
        float shown = xAt(scrubbing ? scrubPosition : position);
        // The rectangles are layered: unplayed across the full width, then buffered over it, then
        // played on top, so each later one hides the earlier ones where they overlap.
        canvas.drawRect(barLeft(), top, barRight(), bottom, unplayedPaint);
        canvas.drawRect(barLeft(), top, Math.max(shown, xAt(bufferedPosition)), bottom, bufferedPaint);
        canvas.drawRect(barLeft(), top, shown, bottom, playedPaint);
        if (isEnabled()) {
            // A disabled view draws no thumb, which matches onTouchEvent ignoring touches in that
            // state.
            canvas.drawCircle(shown, centerY, 6 * density, playedPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN means no further events of that gesture arrive here, so
        // no scrub can start without a known duration.
        if (!isEnabled() || duration <= 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scrubbing = true;
                scrubPosition = positionAt(event.getX());
                // Keeps a scrolling parent from taking over the drag.
                ViewParent parent = getParent();
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                for (OnScrubListener listener : listeners) {
                    listener.onScrubStart(this, scrubPosition);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move with no accepted down before it, such as one after a cancel, is ignored.
                if (!scrubbing) return false;
                scrubPosition = positionAt(event.getX());
                for (OnScrubListener listener : listeners) {
                    listener.onScrubMove(this, scrubPosition);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!scrubbing) return false;
                scrubbing = false;
                // On cancel, listeners get the last move position and position is left unchanged.
                boolean canceled = event.getActionMasked() == MotionEvent.ACTION_CANCEL;
                if (!canceled) {
                    scrubPosition = positionAt(event.getX());
                    // Copying the value keeps the bar at the release point until the next
                    // setPosition, instead of snapping back.
                    position = scrubPosition;
                }
                for (OnScrubListener listener : listeners) {
                    listener.onScrubStop(this, scrubPosition, canceled);
                }
                invalidate();
                return true;
        }
        return false;
    }
}
