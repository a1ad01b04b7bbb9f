/*
 * Builds its two TextViews in code instead of inflating a layout: a 10sp count followed by an 8sp
 * suffix, both white, in a horizontal row centred vertically. setHintTag replaces both texts at
 * once; to show only a number, pass an empty suffix.
 */
package com.ch999.user.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Small red tag on a menu icon showing a count and its suffix, e.g. "3" + "张". */
public class HintTagLayout extends LinearLayout {
    private final TextView textView;
    private final TextView suffixView;

    public HintTagLayout(Context context) {
        this(context, null);
    }

    public HintTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The count is drawn larger than its suffix, at 10sp against 8sp.
        textView = newText(context, 10);
        suffixView = newText(context, 8);
        addView(textView);
        addView(suffixView);
    }

    private static TextView newText(Context context, int sp) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        // With font padding off, each TextView is only as tall as its glyphs, which keeps the
        // small tag compact and lines up the two sizes.
        view.setIncludeFontPadding(false);
        return view;
    }

    public void setHintTag(String text, String suffix) {
        textView.setText(text);
        suffixView.setText(suffix);
    }
}
