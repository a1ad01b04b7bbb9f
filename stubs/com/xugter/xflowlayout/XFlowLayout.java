// Stand-in for the XFlowLayout library, which no registry serves, called with obfuscated names; own code on the FlowLayout stand-in.
package com.xugter.xflowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.FlowLayout;

/** Flow of adapter views with a line limit; after a change is laid out the line listener is told once. */
public class XFlowLayout extends FlowLayout {
    private b_2 adapter;
    private LineCalculateFinishedListener lineListener;
    private boolean linesPending;

    public interface LineCalculateFinishedListener {
        void lineCalculateFinished();
    }

    /** Obfuscated adapter: a count, b view for a position, c notifyDataSetChanged. */
    public abstract static class b_2 {
        XFlowLayout layout;

        public abstract int a();

        public abstract android.view.View b(int position);

        public void c() {
            if (layout != null) layout.rebuild();
        }
    }

    public XFlowLayout(Context context) {
        super(context);
    }

    public XFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineCalculateFinishedListener(LineCalculateFinishedListener listener) {
        lineListener = listener;
    }

    public void setAdapter(b_2 adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        rebuild();
    }

    @Override
    public void setMaxLine(int maxLine) {
        linesPending = true;
        super.setMaxLine(maxLine);
    }

    void rebuild() {
        removeAllViews();
        for (int i = 0; i < adapter.a(); i++) addView(adapter.b(i));
        linesPending = true;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (linesPending && lineListener != null) {
            linesPending = false;
            post(lineListener::lineCalculateFinished);
        }
    }
}
