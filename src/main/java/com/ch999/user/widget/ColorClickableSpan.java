/*
 * Parses the colour once, in the constructor, so a bad colour string throws when the span is built
 * rather than when it is drawn. On each draw, updateDrawState sets that colour and turns off the
 * underline. onClick passes the tapped widget on to the listener.
 */
package com.ch999.user.widget;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/** A clickable span drawn in the given colour, without underline. */
public class ColorClickableSpan extends ClickableSpan {
    private final View.OnClickListener listener;
    private final int color;

    public ColorClickableSpan(View.OnClickListener listener, String color) {
        this.listener = listener;
        // Color.parseColor throws IllegalArgumentException for any string it cannot parse.
        this.color = Color.parseColor(color);
    }

    @Override
    public void onClick(@NonNull View widget) {
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
