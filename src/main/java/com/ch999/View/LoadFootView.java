/*
 * RecyclerView that asks a listener for more data when scrolling comes to rest at the end of the
 * list, and hides or shows a floating action button depending on scroll direction.
 * onScrollStateChanged finds the last visible adapter position for linear, grid or staggered
 * layouts. If the list is longer than what is on screen and that position is the last item, it
 * makes the loading footer visible and calls onLoadMore.
 */
package com.ch999.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ch999.baseres.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gardevex.mylib.Tools.Logger;

import java.util.ArrayList;

public class LoadFootView extends RecyclerView {

    private LoadMoreListener loadMoreListener;

    /**
     * Holds the inflated loading footer; setFootView clears before adding, so there is at most one
     * entry and index 0 is the footer.
     */
    private ArrayList<View> footViews = new ArrayList<>();

    private FloatingActionButton fab;
    private boolean isScrollingDown=true;

    public LoadFootView(Context context) {
        super(context);
        initView(context);
    }

    public LoadFootView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadFootView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setLoadMoreListener(LoadMoreListener listener){
        this.loadMoreListener = listener;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }


    private void setFootView(View footView){
        footViews.clear();
        footViews.add(footView);
        Logger.log("==mFootViews=="+footViews.size());
    }

    /**
     * Returns the largest of the per-span last positions. The array must have at least one entry;
     * for example, {4, 7, 5} gives 7.
     */
    private int findMaxPosition(int[] positions){
        int max=positions[0];
        for (int i :
                positions) {
            if(i>max){
                max=i;
            }
        }
        return max;
    }

    private void initView(Context context){
        // Inflated with a null parent, so LinearLayout params are set by hand to fill the width
        // and wrap the height.
        View footerView = LayoutInflater.from(context).inflate(R.layout.loading_footer, null);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setFootView(footerView);
        footViews.get(0).setVisibility(View.VISIBLE);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // Any upward or zero vertical move counts as not scrolling down, so the button is shown
        // again.
        isScrollingDown=dy>0;
        if(fab!=null){
            if(isScrollingDown){
                if(fab.isShown()) {
                    fab.hide();
                }
            }else {
                if(!fab.isShown()) {
                    fab.show();
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            if (loadMoreListener != null) {
                LayoutManager layoutManager = getLayoutManager();
                int lastVisibleItemPosition;
                // GridLayoutManager is tested first, and any manager that is neither grid nor
                // staggered is cast to LinearLayoutManager.
                if (layoutManager instanceof GridLayoutManager) {
                    lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {

                    StaggeredGridLayoutManager layoutManager1 = (StaggeredGridLayoutManager) layoutManager;

                    int[] into = new int[layoutManager1.getSpanCount()];

                    layoutManager1.findLastVisibleItemPositions(into);

                    lastVisibleItemPosition = findMaxPosition(into);

                } else {
                    lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                }
                // All three conditions must hold: something is laid out, the last item is visible,
                // and there are more items than on-screen children. For example, 20 items with 8
                // children and last visible 19 loads more, but 5 items all on screen (5 > 5 is
                // false) never do. It fires again at every idle state that meets them.
                if (layoutManager.getChildCount() > 0
                        && lastVisibleItemPosition >= layoutManager.getItemCount() - 1
                        && layoutManager.getItemCount() > layoutManager.getChildCount()) {
                    footViews.get(0).setVisibility(View.VISIBLE);
                    loadMoreListener.onLoadMore();
                }
            }
        }
    }
}
