package com.ch999.View;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.baseres.R;

/**
 * Title bar: a back area (icon and text) on the left, the main title in the middle and a right
 * area (text and icon). Clicks on the two areas go to the OnMenuClickListener.
 */
public class MDToolbar extends FrameLayout {
    private final View backLayout;
    private final ImageView backIcon;
    private final TextView backTitle;
    private final TextView mainTitle;
    private final View rightLayout;
    private final TextView rightTitle;
    private final ImageView rightIcon;
    private OnMenuClickListener listener;

    public MDToolbar(Context context) {
        this(context, null);
    }

    public MDToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MDToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.util_md_toolbar, this, true);
        backLayout = findViewById(R.id.back);
        backIcon = findViewById(R.id.util_toolbar_back_icon);
        backTitle = findViewById(R.id.util_toolbar_back_title);
        mainTitle = findViewById(R.id.title);
        rightLayout = findViewById(R.id.util_toolbar_right);
        rightTitle = findViewById(R.id.util_toolbar_right_title);
        rightIcon = findViewById(R.id.util_toolbar_right_icon);
        backLayout.setOnClickListener(v -> {
            if (listener != null) listener.onBackClick();
        });
        rightLayout.setOnClickListener(v -> {
            if (listener != null) listener.onRightClick();
        });
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public void setMainTitle(String title) {
        mainTitle.setText(title);
    }

    public void setMainTitleColor(int color) {
        mainTitle.setTextColor(color);
    }

    /** Size in sp. */
    public void setMainTitleSize(int size) {
        mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setBackTitle(String title) {
        backTitle.setText(title);
    }

    public void setBackTitleColor(int color) {
        backTitle.setTextColor(color);
    }

    public void setBackIcon(int resId) {
        backIcon.setImageResource(resId);
    }

    /** Icon drawn at the given size in px. */
    public void setBackIcon(int resId, int width, int height) {
        setIcon(backIcon, resId, width, height);
    }

    public void setBackVisibility(int visibility) {
        backLayout.setVisibility(visibility);
    }

    public void setRightTitle(String title) {
        rightTitle.setText(title);
    }

    public void setRightTitleColor(int color) {
        rightTitle.setTextColor(color);
    }

    public TextView getRightTitleView() {
        return rightTitle;
    }

    public void setRightIcon(int resId) {
        rightIcon.setImageResource(resId);
    }

    public void setRightIcon(int resId, int width, int height) {
        setIcon(rightIcon, resId, width, height);
    }

    public void setRightVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    public void setToolbarBackgroud(int color) {
        findViewById(R.id.base_toolbar).setBackgroundColor(color);
    }

    private static void setIcon(ImageView icon, int resId, int width, int height) {
        ViewGroup.LayoutParams params = icon.getLayoutParams();
        params.width = width;
        params.height = height;
        icon.setLayoutParams(params);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        icon.setImageResource(resId);
    }

    /**
     * Back and right clicks. Implementers name the back click onBackClick, or onLeftClick, which
     * onBackClick calls unless overridden, or onBackRequested, or onRequestRefresh (the comment list
     * fragment, which hands it to its screen to close), or onToolbarBack (the order evaluation), each
     * called by the one before.
     */
    public interface OnMenuClickListener {
        default void onBackClick() {
            onLeftClick();
        }

        default void onLeftClick() {
            onBackRequested();
        }

        default void onBackRequested() {
            onRequestRefresh();
        }

        default void onRequestRefresh() {
            onToolbarBack();
        }

        default void onToolbarBack() {
            closePage();
        }

        /** The back click of a page that closes itself (the store page). */
        default void closePage() {
        }

        /** The right title or icon; a page that shares implements shareShop or share, as its code names it. */
        default void onRightClick() {
            shareShop();
            share();
        }

        /** The right click of a page that shares what it shows (the store page's share icon). */
        default void shareShop() {
        }

        /** The right title 分享 of a topic page. */
        default void share() {
        }
    }
}
