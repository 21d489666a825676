package com.sellania.tiin.utils.wiget;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method that reports the text of the touched ClickableSpan together with its detected link type.
 */
public abstract class TextViewClickMovement extends LinkMovementMethod {
    public TextView textView;
    public Spannable spannable;

    /**
     * Maps the touch to a text offset: padding is subtracted and scroll added so x and y are in
     * Layout coordinates. Returns the first ClickableSpan's text there, or "" when none.
     */
    public final String getClickedText(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

        if (link.length != 0) {
            return (buffer.subSequence(buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0])).toString());
        }

        return "";
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Keeps the last touched widget and buffer in the public fields.
        textView = widget;
        spannable = buffer;
        String textClicked = getClickedText(textView, spannable, event);

        // Find if there is any link and return the corresponding type
        LinkType linkType = LinkType.NONE;
        // Phone is tested first, so text matching both phone and URL is reported as PHONE. An
        // empty string gives NONE.
        if (Patterns.PHONE.matcher(textClicked).matches()) {
            linkType = LinkType.PHONE;
        } else if (Patterns.WEB_URL.matcher(textClicked).matches()) {
            linkType = LinkType.WEB_URL;
        } else if (Patterns.EMAIL_ADDRESS.matcher(textClicked).matches()) {
            linkType = LinkType.EMAIL_ADDRESS;
        }

        // Return click event, once per tap: only the finger's release reports it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onLinkClicked(textClicked, linkType);
        }

        // Consuming every event means LinkMovementMethod never runs, so ClickableSpan.onClick is
        // never called from here.
        return true;
    }

    /**
     * Abstract method for acting when a link is clicked.
     */
    public abstract void onLinkClicked(String textClicked, LinkType linkType);

    public interface OnTextViewClickMovementListener {
        /**
         * Notifies that a link is clicked.
         *
         * @param textClicked text of the clicked link.
         * @param linkType    type of the clicked link.
         */
        void onLinkClicked(String textClicked, LinkType linkType);

        /**
         * Notifies that a link is long clicked.
         *
         * @param textLongClicked text of the long clicked link.
         */
        void onLongClick(String textLongClicked);
    }

    /**
     * Enum representing the possible link type
     */
    public enum LinkType {
        PHONE, WEB_URL, EMAIL_ADDRESS, NONE
    }
}
