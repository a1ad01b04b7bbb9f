package com.ch999.home.holder;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ch999.home.holder.base.BaseFloorStyleHolder;

/**
 * Holders of the image floors (type 2, floor style n from 1 to 5): n images across the screen;
 * one image is a banner (0.4 of the width high), two are 0.3 high, more are square icons.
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
}
