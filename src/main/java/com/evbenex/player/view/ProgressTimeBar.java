/*
 * Draws two filled rectangles from the left edge whose widths are the buffered and played
 * fractions of the duration, with no thumb and no touch handling. The setters only store values,
 * and update() invalidates so that onDraw reads them.
 */
package com.evbenex.player.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The thin, touch-free progress line along the bottom while the controls are hidden.
 */
public class ProgressTimeBar extends View {

    public long duration;
    public long position;
    public long bufferedPosition;

    public final Paint bufferedPaint = new Paint();
    public final Paint playedPaint = new Paint();

    public ProgressTimeBar(Context context) {
        this(context, null);
    }

    public ProgressTimeBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        bufferedPaint.setColor(0x88FFFFFF);
        playedPaint.setColor(Color.parseColor("#E53935"));
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setBufferedPosition(long bufferedPosition) {
        this.bufferedPosition = bufferedPosition;
    }

    public void update() {
        invalidate();
    }

    public float fractionOf(long time) {
        // A zero or negative duration gives an empty bar. Otherwise the ratio is clamped, so a
        // position of 90000 out of 60000 fills the width and a negative time draws nothing.
        if (duration <= 0) return 0f;
        return Math.max(0f, Math.min(1f, (float) time / duration));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height is 2 dp rounded to a whole pixel: at density 2.625, 5.25 + 0.5
        // truncates to 5 px.
        int height = resolveSize((int) (2 * getResources().getDisplayMetrics().density + 0.5f), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width * fractionOf(bufferedPosition), height, bufferedPaint);
        // Played is drawn second so it covers the buffered part where the two overlap.
        canvas.drawRect(0, 0, width * fractionOf(position), height, playedPaint);
    }
}
