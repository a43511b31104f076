/*
 * Turns the URL links already in its text into in-app jumps: each URLSpan is swapped for a
 * ClickableSpan over the same range. When tapped, that span decodes the href, builds a JumpInfo
 * from it and hands it to Navigator. Taps are routed to the spans by LinkMovementMethod.
 */
package com.norvatro.android.ui.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.norvatro.android.data.entity.JumpInfo;

import app.ui.helper.Navigator;
import tools.StringUtils;

/** TextView whose links carry an encoded JumpInfo; enableLinks makes a tap open that jump. */
public class LinkTextView extends AppCompatTextView {

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Works on the text already set, so it must be called after setText and again after any later
     * text change.
     */
    public void enableLinks() {
        SpannableString text = new SpannableString(getText());
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            // The href is captured per span; decoding happens only when the link is tapped.
            final String href = span.getURL();
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            // The URLSpan is removed so its default open-the-URL behaviour cannot also fire.
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Navigator.jump(JumpInfo.objectFromData(StringUtils.decode(href)));
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
        // Without a movement method, the ClickableSpans never receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
