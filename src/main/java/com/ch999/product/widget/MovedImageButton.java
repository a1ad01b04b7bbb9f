/*
 * Lets the user drag this layout around with a finger. The touch-down point is stored in the
 * view's own coordinates. On each move the view is repositioned by the offset from that point
 * through `layout()`. The event is still passed to the superclass, so normal click handling keeps
 * working.
 */
package com.ch999.product.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class MovedImageButton extends ConstraintLayout {
    private float screenWidth;
    private int touchDownX;
    private int touchDownY;
    public MovedImageButton(Context context) {
        super(context);
    }

    public MovedImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MovedImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 获取屏幕宽度
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // These coordinates are local to the view. Because the view moves under the finger, each
        // move offset is measured against the shifted view. Example: touch down at x=20, finger
        // moves 5 px right, local x becomes 25, and the view shifts 5 px so the finger is back
        // near local x 20.
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 保存触摸点的坐标
                touchDownX = x;
                touchDownY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // 计算移动的偏移量
                int moveX = x - touchDownX;
                int moveY = y - touchDownY;

                // 移动视图
                layout(getLeft() + moveX, getTop() + moveY, getRight() + moveX, getBottom() + moveY);
                break;
        }
        // Returning the superclass result keeps click and press handling intact.
        return super.onTouchEvent(event);
    }
    private void updatePosition(float moveX, float moveY) {
    }

}
