/*
 * An ImageView that attaches a fade whenever its visibility is set: out over 500 ms for GONE, in
 * over 1000 ms for VISIBLE or INVISIBLE.
 */
package com.ch999.home.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class HomeTopImageView extends ImageView {

    private AlphaAnimation fadeAnimation;

    public HomeTopImageView(Context context) {
        super(context);
    }

    public HomeTopImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTopImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVisibility(int visibility) {
        // The animation is attached before super.setVisibility so it is already set when the
        // change applies; a new AlphaAnimation is built on every call, repeats with the same value
        // included.
        if (visibility == GONE) {
            fadeAnimation = new AlphaAnimation(1f, 0f);
            fadeAnimation.setDuration(500);
            this.setAnimation(fadeAnimation);

        } else {
            fadeAnimation = new AlphaAnimation(0f, 1f);
            fadeAnimation.setDuration(1000);
            this.setAnimation(fadeAnimation);
        }

        super.setVisibility(visibility);
    }
}
