/*
 * Shows one swipeable page for each accessory in the TuijianBean passed as the "partsInfo" extra,
 * with a tab indicator built from the same items' image URLs. Confirming posts a bus event of type
 * 11001 carrying the accessory on the current page and then closes; back closes without posting.
 * onCreate sets the layout and reads partsInfo before initViews and initPartsPages run, because
 * both depend on them.
 */
package com.ch999.cart;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ch999.View.MDToolbar;
import com.ch999.cart.model.CartInfoData.TuijianBean;
import com.ch999.commonUI.CustomViewTabIndicator;
import com.ch999.statistics.Statistics;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CartPartsDetailSelectActivity extends Activity implements View.OnClickListener{

    ViewPager viewPager;
    PagerAdapter pagerAdapter;
    CustomViewTabIndicator tabIndicator;
    /**
     * Views are kept in PJList order, so pager position i always matches PJList index i.
     */
    List pageViews = new ArrayList<>();

    Button confirmButton;
    Button backButton;

    Context context;
    TuijianBean partsInfo;
    /**
     * Image URLs run in parallel with pageViews and feed the tab indicator.
     */
    List imageUrls = new ArrayList();

    void initViews()
    {
        MDToolbar mdToolbar =  (MDToolbar) findViewById(R.id.toolbar);
        mdToolbar.setMainTitle("配件选择");
        mdToolbar.setRightTitle("");
        mdToolbar.setBackTitle("");
        mdToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        confirmButton = (Button) findViewById(R.id.cart_parts_detail_confirm_btn);
        confirmButton.setOnClickListener(this);
        backButton = (Button) findViewById(R.id.cart_parts_detail_back_btn);
        backButton.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.cart_parts_detail_view_pager);
        tabIndicator = (CustomViewTabIndicator) findViewById(R.id.indicator);
    }

    void initPartsPages()
    {
        pageViews.clear();
        // Each page shows the price after a yuan sign, and the name and color separated by four
        // spaces.
        for(int i = 0;i<partsInfo.getPJList().size();i++)
        {
            TuijianBean.PJListBean info = partsInfo.getPJList().get(i);
            View view = getLayoutInflater().inflate(R.layout.cart_parts_item_detail_info_item,null);
            TextView infoText = (TextView) view.findViewById(R.id.carts_parts_detail_info_text);
            TextView priceTv = (TextView) view.findViewById(R.id.price);
            priceTv.setText("¥"+info.getPrice());
            ImageView infoImg = (ImageView) view.findViewById(R.id.carts_parts_detail_info_img);
            infoText.setText(info.getName()+"    "+info.getColor());
            ImageLoader.display(info.getImg(),infoImg);
            pageViews.add(view);
            imageUrls.add(info.getImg());
        }
        pagerAdapter = new CartPartsDetailInfoPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setData(imageUrls);
        tabIndicator.setViewPager(viewPager);

    }

    /**
     * Pages are the prebuilt views themselves: instantiateItem adds a view and returns it as the
     * key, so isViewFromObject only needs a reference comparison.
     */
    public class CartPartsDetailInfoPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) pageViews.get(position));
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView((View) pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_back_img || id == R.id.cart_parts_detail_back_btn) {
            finish();
        } else if (id == R.id.cart_parts_detail_confirm_btn) {
            BusEvent event = new BusEvent();
            event.setType(11001);
            // The current pager index is used directly on PJList, which works because the pages
            // were built in the same order.
            event.setObject(partsInfo.getPJList().get(viewPager.getCurrentItem()));
            BusProvider.getInstance().post(event);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_parts_item_detail_info);
        context = this;
        partsInfo = (TuijianBean) getIntent().getSerializableExtra("partsInfo");
        initViews();
        initPartsPages();
    }

    @Override
    protected  void onStop() {
        super.onStop();
        // Reports the stop to the statistics tracker.
        Statistics.getInstance().onStop(this);
    }
}
