package com.sellania.tiin.utils.wiget;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Handling link on a TextView, which displays HTML formatted text.
 * On touch release, reports the text and URL of the touched URLSpan.
 */
public abstract class TextViewLinkHandler extends LinkMovementMethod {
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Only the release is handled here; other actions keep the default LinkMovementMethod
        // behaviour.
        if (event.getAction() != MotionEvent.ACTION_UP)
            return super.onTouchEvent(widget, buffer, event);

        try {
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // URLSpan supplies the URL; the text comes from the first ClickableSpan at the offset,
            // which can be a different span where spans overlap.
            final URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
            final String text;
            ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
            text = spans.length != 0 ? (buffer.subSequence(buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0])).toString()) : "";

            // Reports only when a URLSpan is under the touch, but the release is consumed either
            // way.
            if (link.length != 0) {
                onLinkClick(text, link[0].getURL());
            }

        } catch (IndexOutOfBoundsException e) {
            // An IndexOutOfBoundsException from the offset or span lookup is swallowed and the
            // release still counts as handled.
            return true;
        }

        return true;
    }

    /**
     * Called when a URL link is clicked.
     *
     * @param text text of the clicked span, empty if none
     * @param url  URL of the clicked link
     */
    public abstract void onLinkClick(String text, String url);
}
