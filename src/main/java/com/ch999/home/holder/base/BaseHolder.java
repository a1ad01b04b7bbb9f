/*
 * Base for home view holders. The constructor keeps the item view as root and runs the subclass
 * initViews before any subclass field initializers. It then tags the root with the holder so
 * getTag can return it. The background and visibility helpers act on that root.
 */
package com.ch999.home.holder.base;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.mylib.Tools.StringUtils;

public abstract class BaseHolder<T> extends BaseViewHolder {
    private View rootView;

    public BaseHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        initViews(itemView);
        this.rootView.setTag(this);
    }

    public View getItemView(){
        return rootView;
    }
    public View inflateView(Context context, int layoutId) {
        return View.inflate(context, layoutId, null);
    }

    public abstract void initViews(View view);

    public abstract void bindData(T data);

    public void setBackgroundStyle(String url, String color) {
        setBackgroundStyleWithDefault(url, color, Color.TRANSPARENT);

    }

    public void setBackgroundStyleWithDefault(String url, String color, int defaultColor) {
        //只设置背景色，url 未使用
        if (!StringUtils.isEmpty(color)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
            // non-empty color must be a form such as #RRGGBB.
            rootView.setBackgroundColor(Color.parseColor(color));
        } else {
            rootView.setBackgroundColor(defaultColor);
        }
    }


    public void setVisibilityState(int visibility) {
        switch (visibility) {
            case View.GONE:
                rootView.setVisibility(View.GONE);
                // Zero-size params keep a hidden item from taking space in the RecyclerView; -1
                // and -2 below are MATCH_PARENT width and WRAP_CONTENT height. Any other value
                // changes nothing.
                rootView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                break;
            case View.VISIBLE:
                rootView.setVisibility(View.VISIBLE);
                rootView.setLayoutParams(new RecyclerView.LayoutParams(-1,-2));
                break;
            case View.INVISIBLE:
                rootView.setVisibility(View.INVISIBLE);
                rootView.setLayoutParams(new RecyclerView.LayoutParams(-1,-2));
                break;
        }
    }


}
