package com.sellania.tiin.utils.wiget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.sellania.tiin.R;

/**
 * TextView for plain text with tappable links and an optional "read more" mark.
 * asyncSetText finds web addresses, e-mail addresses and phone numbers in the text and, when asked
 * to, cuts the text after LENGTH_READ_MORE_DEFAULT characters and appends the mark. Tapping a link
 * reports it to the OnLinkListener (or, without one, opens it as a URLSpan does); tapping the mark
 * calls the OnReadMoreListener, which is expected to set the full text.
 */
public class LinkTextView extends TextView {
    /** Characters kept before the read-more mark. Shared by every LinkTextView. */
    public static int LENGTH_READ_MORE_DEFAULT = 300;

    private OnLinkListener onLinkListener;
    private OnReadMoreListener onReadMoreListener;

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnLinkListener(OnLinkListener listener) {
        onLinkListener = listener;
    }

    public void setOnReadMoreListener(OnReadMoreListener listener) {
        onReadMoreListener = listener;
    }

    /**
     * Shows text with its links made tappable. With readMore true and text longer than
     * LENGTH_READ_MORE_DEFAULT, only that many characters are kept, followed by "... " and the
     * read-more mark. The text is plain (not HTML). Despite the name, the text is set before this
     * method returns, so the view can be measured right after the call.
     */
    public void asyncSetText(String text, boolean readMore) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        Linkify.addLinks(builder, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            builder.removeSpan(span);
            builder.setSpan(new LinkSpan(span.getURL()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int max = Math.max(0, LENGTH_READ_MORE_DEFAULT);
        if (readMore && builder.length() > max) {
            builder.delete(max, builder.length());
            builder.append("... ");
            int start = builder.length();
            builder.append(getContext().getString(R.string.link_text_read_more));
            builder.setSpan(new ReadMoreSpan(), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }

    /**
     * A link found in the text. The int passed to onLink is the link's kind, as the ordinal of
     * TextViewClickMovement.LinkType: PHONE for tel:, EMAIL_ADDRESS for mailto:, else WEB_URL.
     */
    private class LinkSpan extends URLSpan {
        LinkSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            if (onLinkListener == null) {
                super.onClick(widget);
                return;
            }
            String url = getURL();
            TextViewClickMovement.LinkType type = url.startsWith("tel:") ? TextViewClickMovement.LinkType.PHONE
                    : url.startsWith("mailto:") ? TextViewClickMovement.LinkType.EMAIL_ADDRESS
                    : TextViewClickMovement.LinkType.WEB_URL;
            onLinkListener.onLink(url, type.ordinal());
        }
    }

    private class ReadMoreSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            if (onReadMoreListener != null) {
                onReadMoreListener.onReadMore();
            }
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setColor(ContextCompat.getColor(getContext(), R.color.link_text_read_more));
            paint.setUnderlineText(false);
        }
    }

    public interface OnLinkListener {
        /** linkType is a TextViewClickMovement.LinkType ordinal (see LinkSpan). */
        void onLink(String url, int linkType);
    }

    public interface OnReadMoreListener {
        void onReadMore();
    }
}
