package com.ch999.home.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ch999.home.holder.base.BaseFloorStyleComplexHolder;
import com.ch999.home.holder.base.BaseFloorStyleHolder;

/**
 * Holders of the image floors (type 2, floor style n from 1 to 5): n images across the screen;
 * one image is a banner (0.4 of the width high), two are 0.3 high, more are square icons. The
 * complex floors (floor styles 6 to 22) put several pictures of different sizes together.
 */
public final class FloorStyleHolders {
    private FloorStyleHolders() {
    }

    public static BaseFloorStyleHolder create(ViewGroup parent, final int floorStyle) {
        return new BaseFloorStyleHolder(new LinearLayout(parent.getContext())) {
            @Override
            public int getColumnCount() {
                return floorStyle;
            }

            @Override
            public int calcItemHeight(int width) {
                return floorStyle == 1 ? width * 2 / 5 : floorStyle == 2 ? width * 3 / 10 : width / floorStyle;
            }
        };
    }

    /**
     * Holder of a complex floor: one large picture on the left, two stacked on the right, half the
     * width high; the floor's first three products fill them in that order.
     */
    public static BaseFloorStyleComplexHolder createComplex(ViewGroup parent) {
        return new BaseFloorStyleComplexHolder(new LinearLayout(parent.getContext())) {
            @Override
            public void initViews(View view) {
                super.initViews(view);
                LinearLayout root = (LinearLayout) view;
                int width = context.getResources().getDisplayMetrics().widthPixels;
                root.setLayoutParams(new AbsListView.LayoutParams(width, width / 2));
                root.setOrientation(LinearLayout.HORIZONTAL);
                root.addView(picture(), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                LinearLayout right = new LinearLayout(context);
                right.setOrientation(LinearLayout.VERTICAL);
                right.addView(picture(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
                right.addView(picture(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
                root.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }

            private ImageView picture() {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageViews.add(imageView);
                return imageView;
            }
        };
    }
}
