/*
 * Lays out a centred, vertical placeholder in code: an image above 14sp grey text, with a 12dp gap
 * between them. setFlagSrc and setDescription fill the two children after creation, and both start
 * empty.
 */
package com.ch999.commonUI;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The "nothing here" placeholder: a picture above a line of text, centred. */
public class EmptyFlagView extends LinearLayout {
    private final ImageView flag;
    private final TextView description;

    public EmptyFlagView(Context context) {
        this(context, null);
    }

    public EmptyFlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super, so the orientation and gravity set here override any given in XML
        // attributes.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        flag = new ImageView(context);
        addView(flag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        description = new TextView(context);
        description.setTextColor(Color.parseColor("#999999"));
        // setTextSize(float) takes sp, so the text follows the user's font-size setting.
        description.setTextSize(14);
        description.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtils.dp2px(context, 12);
        addView(description, params);
    }

    public void setFlagSrc(int resId) {
        flag.setImageResource(resId);
    }

    public void setDescription(String text) {
        description.setText(text);
    }
}
