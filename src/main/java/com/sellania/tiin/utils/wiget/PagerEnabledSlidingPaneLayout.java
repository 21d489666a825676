/*
 * A SlidingPaneLayout that lets horizontal drags reach scrollable children instead of opening the
 * pane. The X position is recorded on each touch down. On a move, the parent gets a cancel event
 * instead when four things hold: the gesture began beyond the system edge slop, the pane is
 * closed, and a child can scroll by the drag distance. All other events reach the parent
 * unchanged.
 */
package com.sellania.tiin.utils.wiget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class PagerEnabledSlidingPaneLayout extends SlidingPaneLayout {
    public float touchDownX;
    public float edgeSlop;

    public PagerEnabledSlidingPaneLayout(Context context) {
        this(context, null);
    }

    public PagerEnabledSlidingPaneLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerEnabledSlidingPaneLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Edge slop in pixels for this display; drags starting within it of the left edge still
        // open the pane.
        edgeSlop = configuration.getScaledEdgeSlop();

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        final int action = MotionEventCompat.getActionMasked(ev);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                touchDownX = ev.getX();
                ev.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float x = ev.getX();
                final float y = ev.getY();

                // Example: touch down at 120 px with edge slop 24, then a move to 160. dx = 40
                // goes to canScroll, and if a child can scroll that way the pane yields.
                if ((touchDownX > edgeSlop) && !isOpen() && canScroll(this, false, Math.round(x - touchDownX),
                        Math.round(x), Math.round(y))) {
                    // A copy is changed to ACTION_CANCEL so the original event stays untouched; it
                    // is recycled because obtain takes it from a pool.
                    MotionEvent dummy = MotionEvent.obtain(ev);
                    dummy.setAction(MotionEvent.ACTION_CANCEL);
                    boolean intercepted = super.onInterceptTouchEvent(dummy);
                    dummy.recycle();
                    return intercepted;

                }

            }
        }

        return super.onInterceptTouchEvent(ev);
    }
}
