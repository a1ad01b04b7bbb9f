// Replacement for blankj utilcode, written for this project's callers (real and obfuscated names).
package com.blankj.utilcode.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/** Builds styled text piece by piece; each style call applies to the piece appended last. */
public final class SpanUtils {
    private final TextView view;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private CharSequence text;
    private boolean hasColor, bold, strike, sizeSp;
    private int color, size = -1;

    private SpanUtils(TextView view) {
        this.view = view;
    }

    public static SpanUtils with(TextView view) {
        return new SpanUtils(view);
    }

    public static SpanUtils b0(TextView view) {
        return with(view);
    }

    public SpanUtils append(CharSequence text) {
        flush();
        this.text = text;
        return this;
    }

    public SpanUtils a(CharSequence text) {
        return append(text);
    }

    public SpanUtils setForegroundColor(int color) {
        this.color = color;
        hasColor = true;
        return this;
    }

    public SpanUtils G(int color) {
        return setForegroundColor(color);
    }

    /** Font size in sp when isSp, else in px. */
    public SpanUtils setFontSize(int size, boolean isSp) {
        this.size = size;
        sizeSp = isSp;
        return this;
    }

    public SpanUtils E(int size, boolean isSp) {
        return setFontSize(size, isSp);
    }

    /** Font size in px. */
    public SpanUtils D(int size) {
        return setFontSize(size, false);
    }

    /** Bold. */
    public SpanUtils t() {
        bold = true;
        return this;
    }

    /** Struck through. */
    public SpanUtils R() {
        strike = true;
        return this;
    }

    /** Sets the built text on the view and returns it. */
    public SpannableStringBuilder create() {
        // Unlike the library's SpanUtils, which skips setting text when it has no view, this stub
        // always calls setText on the view, so a builder made with a null view fails here.
        flush();
        view.setText(builder);
        return builder;
    }

    public SpannableStringBuilder p() {
        return create();
    }

    private void flush() {
        if (text == null) {
            return;
        }
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        if (hasColor) span(new ForegroundColorSpan(color), start, end);
        if (size >= 0) span(new AbsoluteSizeSpan(size, sizeSp), start, end);
        if (bold) span(new StyleSpan(Typeface.BOLD), start, end);
        if (strike) span(new StrikethroughSpan(), start, end);
        text = null;
        hasColor = bold = strike = false;
        size = -1;
    }

    private void span(Object span, int start, int end) {
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
