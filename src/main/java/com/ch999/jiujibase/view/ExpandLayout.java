package com.ch999.jiujibase.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A panel that opens to a set height and closes to nothing, animating its height.
 */
public class ExpandLayout extends FrameLayout {
    private boolean expanded;
    private int expandHeight;
    private long animationDuration = 300;
    private ValueAnimator animator;

    public ExpandLayout(Context context) {
        super(context);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param isExpand whether the panel starts open
     * @param height   the open height in px
     */
    public void initExpand(boolean isExpand, int height) {
        expanded = isExpand;
        expandHeight = height;
        setViewHeight(isExpand ? height : 0);
    }

    public void setAnimationDuration(long duration) {
        animationDuration = duration;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        animateTo(expandHeight);
    }

    public void collapse() {
        expanded = false;
        animateTo(0);
    }

    private void animateTo(int target) {
        if (animator != null) animator.cancel();
        ViewGroup.LayoutParams lp = getLayoutParams();
        int from = lp == null || lp.height < 0 ? getHeight() : lp.height;
        animator = ValueAnimator.ofInt(from, target);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(a -> setViewHeight((int) a.getAnimatedValue()));
        animator.start();
    }

    private void setViewHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            lp.height = height;
            setLayoutParams(lp);
        }
    }
}
