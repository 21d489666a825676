package com.sellania.tiin.utils.wiget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for pages that zoom by touch. A pinch on a TouchImageView page can leave the pager
 * tracking a pointer that is gone, and ViewPager then throws IllegalArgumentException
 * ("pointerIndex out of range") from onInterceptTouchEvent; such an event is not intercepted.
 */
public class CustomViewpager extends ViewPager {

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
