/*
 * A text view whose caller-made clickable spans forward taps to one registered listener.
 * InternalUrlSpan is an inner class, so each span reads the enclosing view's listener at tap time.
 * A listener set after the spans were made still receives their taps. The links list and Hyperlink
 * records hold span text and positions for callers; nothing in this class reads them.
 */
package com.torlanix.ui;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

/** A text view whose links (spans set by the caller) report taps to its listener. */
public class LinkEnabledTextView extends AppCompatTextView {

    public interface OnTextLinkClickListener {
        void onTextLinkClick(View textView, String clickedString);
    }

    public ArrayList<Hyperlink> links = new ArrayList<>();
    private OnTextLinkClickListener listener;

    public LinkEnabledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTextLinkClickListener(OnTextLinkClickListener listener) {
        this.listener = listener;
    }

    public class Hyperlink {
        public CharSequence text;
        public InternalUrlSpan span;
        public int start;
        public int end;
    }

    public class InternalUrlSpan extends ClickableSpan {
        private final String url;
        private final boolean underline;

        public InternalUrlSpan(String url, boolean underline) {
            this.url = url;
            this.underline = underline;
        }

        @Override
        public void onClick(View widget) {
            // With no listener set, a tap does nothing.
            if (listener != null) {
                listener.onTextLinkClick(widget, url);
            }
        }

        @Override
        public void updateDrawState(android.text.TextPaint ds) {
            // super applies the link colour and an underline; the underline is then replaced by
            // this span's own flag.
            super.updateDrawState(ds);
            ds.setUnderlineText(underline);
        }
    }

    /** One movement method shared by all such views. */
    public static class LinkTouchMovementMethod extends LinkMovementMethod {
        public static LinkTouchMovementMethod instance;
    }
}
