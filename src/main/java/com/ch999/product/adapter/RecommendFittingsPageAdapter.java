/*
 * Splits the recommended accessories into ViewPager pages of six, with each page a three-column
 * grid built by MoreProductGridAdapter. Page count and page contents both derive from the same
 * size of 6. Each page view is its own key object, so it is added in instantiateItem and removed
 * in destroyItem.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.ch999.product.R;
import com.ch999.product.common.RecyclerViewAdapterCommon;
import com.ch999.product.data.ProCityDetailEntity;

import java.util.ArrayList;
import java.util.List;

/*
  推荐配件分页，每页 6 个
 */
public class RecommendFittingsPageAdapter extends PagerAdapter {

    private Context context;
    private List<ProCityDetailEntity.RecommendBean.ListBeanX> items;

    public RecommendFittingsPageAdapter(Context context, List<ProCityDetailEntity.RecommendBean.ListBeanX> items) {
        this.context = context;
        this.items = new ArrayList<>();
        this.items = items;
    }

    @Override
    public int getCount() {
        // Rounds up so that a partial last page still counts. For example, 13 items give 3 pages
        // and 0 items give 0 pages.
        return (int) Math.ceil(items.size() / (double) 6);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView recyclerView= (RecyclerView) LayoutInflater.from(context).inflate(R.layout.stub_product_detail_list, container, false);
        recyclerView.setLayoutManager(new GridLayoutManager(context,3));
        // Turning off nested scrolling leaves scrolling to the surrounding layout instead of this
        // grid.
        recyclerView.setNestedScrollingEnabled(false);

        RecyclerViewAdapterCommon<ProCityDetailEntity.RecommendBean.ListBeanX> adapter = new MoreProductGridAdapter<>(context);
        recyclerView.setAdapter(adapter);
        ArrayList<ProCityDetailEntity.RecommendBean.ListBeanX> pageItems=new ArrayList<>();
        // Collects the indices position*6 up to position*6+5 and skips those past the end. For
        // example, with 13 items, page 2 holds only item 12.
        for (int j =position*6; j < (position + 1) * 6; j++) {
            if (j < items.size()) {
                pageItems.add(items.get(j));
            }
        }
        adapter.setData(pageItems);


        container.addView(recyclerView);
        // The returned view is the key, so isViewFromObject can compare by identity.
        return recyclerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
