/*
 * Shows a count as white, centred text anchored END|TOP in a FrameLayout. Visibility is recomputed
 * in every setText, so setBadgeCount and setHideOnNull both go through it. setTargetView places
 * the badge over another view, wrapping that view when its parent is not a FrameLayout.
 */
package com.ch999.View;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small count shown over the top-right corner of another view. With hide-on-null set, an empty
 * text or "0" hides the badge.
 */
public class BadgeView extends AppCompatTextView {
    private boolean hideOnNull;

    public BadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // 4dp of horizontal padding in pixels, truncated; e.g. density 2.75 gives 11.
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }

    public void setHideOnNull(boolean hideOnNull) {
        this.hideOnNull = hideOnNull;
        // Re-applies the current text so the new setting takes effect on the visibility at once.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Only an exact "0" counts as empty; "00" or a negative count stays visible.
        boolean empty = text == null || text.length() == 0 || "0".contentEquals(text);
        setVisibility(hideOnNull && empty ? GONE : VISIBLE);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
    }

    /** Puts the badge over the target: into the target's FrameLayout parent, or a new one wrapping it. */
    public void setTargetView(View target) {
        // Detaches from any earlier target first, so repeated calls don't add the badge twice.
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) return;
        if (parent instanceof FrameLayout) {
            parent.addView(this);
            return;
        }
        // The wrapper takes the target's index and layout params, so the target keeps its place in
        // the parent and then fills the wrapper.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout wrapper = new FrameLayout(getContext());
        wrapper.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        wrapper.addView(this);
        parent.addView(wrapper, index, params);
    }
}
