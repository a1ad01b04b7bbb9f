/*
 * Shows a store's main pictures in a horizontal RecyclerView that snaps one picture at a time,
 * with the store's area name and an "n/total" label. The label is set from the tapped index at
 * start. After that it follows each selected page, reduced modulo the picture count, because a
 * looping adapter can report positions beyond the list.
 */
package com.ch999.topic.view.page;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import android.widget.TextView;

import com.ch999.topic.R;
import com.ch999.topic.adapter.TopicStoreBannerAdapter;
import com.ch999.topic.model.ShopdetailData;
import com.ch999.topic.utils.RecyclerViewPageChangeListenerHelper;

import java.util.List;

/**
 * A store's main pictures large, one a page, opened at the tapped one. Its Intent carries a Bundle
 * "bundle" with SHOP_DETAIL_DATA (the store), SHOP_ID and SHOP_POSITION (the picture's index);
 * tapping a picture closes the screen.
 */
public class ShowShopDetailPicActivity extends AppCompatActivity {
    private TextView indexText;
    private List<String> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_shop_detail_pic);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        ShopdetailData shop = (ShopdetailData) bundle.getSerializable("SHOP_DETAIL_DATA");
        // Index of the tapped picture, or 0 when the Bundle lacks it.
        int position = bundle.getInt("SHOP_POSITION", 0);
        images = shop.getMainImg();
        ((TextView) findViewById(R.id.tv_pic_shop_name)).setText(shop.getAreaName());
        indexText = findViewById(R.id.tv_pic_index);

        RecyclerView pager = findViewById(R.id.rv_shop_pic);
        pager.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(pager);
        TopicStoreBannerAdapter adapter = new TopicStoreBannerAdapter(this, images);
        adapter.setOnItemClickListener(index -> finish());
        pager.setAdapter(adapter);
        pager.addOnScrollListener(new RecyclerViewPageChangeListenerHelper(snapHelper,
                new RecyclerViewPageChangeListenerHelper.PageChangeListener() {
                    @Override
                    public void onPageSelected(int page) {
                        // In a looping strip, adapter positions run past the list. With 5
                        // pictures, position 502 gives 502 % 5 = 2 and the label 3/5.
                        showIndex(page % images.size());
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    }
                }));
        // The looping strip starts at the tapped picture in its middle copy, so both ways scroll.
        int start = adapter.getItemCount() > images.size() ? images.size() * 100 + position : position;
        // With 5 pictures and the third one tapped, a looping adapter starts at 5 * 100 + 2 = 502,
        // which is again picture 2 modulo 5. A plain adapter starts at 2.
        pager.scrollToPosition(start);
        // Set directly so the label is right before any page change is reported.
        showIndex(position);
    }

    private void showIndex(int index) {
        // The index is 0-based; the label is 1-based.
        indexText.setText((index + 1) + "/" + images.size());
    }
}
