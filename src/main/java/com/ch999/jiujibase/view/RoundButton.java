package com.ch999.jiujibase.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view on a rounded background built from the RoundButton attributes (colour or gradient,
 * radii, stroke). Colour changes go to that background, so the shape is kept.
 */
public class RoundButton extends AppCompatTextView {
    private final RoundButtonDrawable background;

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        background = RoundButtonDrawable.create(context, attrs, defStyleAttr);
        setBackground(background);
    }

    @Override
    public void setBackgroundColor(int color) {
        background.setColor(color);
    }

    public void setStrokeColors(int color) {
        background.setStrokeColor(color);
    }

    /**
     * Switches the background to a gradient of the given type (e.g. GradientDrawable.LINEAR_GRADIENT)
     * running in the given orientation through the colours.
     */
    public void applyGradient(int gradientType, GradientDrawable.Orientation orientation, int[] colors) {
        background.setGradientType(gradientType);
        background.setOrientation(orientation);
        background.setColors(colors);
    }

    /** A left-to-right linear gradient through the colours. */
    public void setGradient(int[] colors) {
        applyGradient(GradientDrawable.LINEAR_GRADIENT, GradientDrawable.Orientation.LEFT_RIGHT, colors);
    }
}
