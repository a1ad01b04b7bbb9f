/*
 * Shows one article as the header of a list built on BaseNewsListActivity. The overrides supply
 * the layout and view ids, a NewsData carrying only the intent's id, and list type 1.
 * createHeaderView builds the header from a NewsData: title, info line, HTML body, comment count,
 * a row of picture thumbnails and the product list. Tapping a thumbnail opens PreViewActivity at
 * that picture. The toolbar's back button finishes the screen and its right title shares.
 */
package com.ch999.news.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.DensityUtils;
import com.ch999.news.R;
import com.ch999.news.adapter.NewsProductAdapter;
import com.ch999.news.model.NewsData;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.ArrayList;

/**
 * An article (route https://m.shop.example/article/:id, int id): its title, text, pictures (a tap
 * opens them in the preview) and products above its first comments.
 */
public class NewsDetailActivity extends BaseNewsListActivity implements MDToolbar.OnMenuClickListener {
    private MDToolbar toolbar;

    @Override
    int[] getLayoutIds() {
        // The layout id comes first, then the loading layout, the list, the bottom input and the
        // swipe layout. VideoNewsActivity returns the same array.
        return new int[]{R.layout.activity_news_detail, R.id.loading_layout,
                R.id.swipe_target, R.id.bottom_input_view, R.id.swipe_load_layout};
    }

    @Override
    NewsData getNewsData() {
        NewsData data = new NewsData();
        // Only the id is filled in; a missing "id" extra gives 0.
        data.setId(getIntent().getIntExtra("id", 0));
        return data;
    }

    @Override
    int getListType() {
        return 1;
    }

    @Override
    public void findViewById() {
        toolbar = findViewById(R.id.toolbar);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The toolbar is used only after super.onCreate, so by then the findViewById override must
        // already have stored it.
        super.onCreate(savedInstanceState);
        toolbar.setBackTitle("");
        toolbar.setMainTitle(getString(R.string.comp_jiuji_short_name) + "头条");
        // The right title reads as share and is handled by onRightClick below.
        toolbar.setRightTitle(getString(R.string.news_share));
        toolbar.setOnMenuClickListener(this);
    }

    @Override
    View createHeaderView(NewsData data) {
        // Inflated with recyclerView as the parent for its layout params but not attached (false),
        // so the caller decides where the header goes.
        View header = LayoutInflater.from(this).inflate(R.layout.header_news_detail, recyclerView, false);
        ((TextView) header.findViewById(R.id.tv_news_title)).setText(data.getTitle());
        ((TextView) header.findViewById(R.id.tv_news_info)).setText(data.getAuthor() + "  " + data.getPastTime());
        ((TextView) header.findViewById(R.id.tv_news_content)).setText(Html.fromHtml(data.getContent() == null ? "" : data.getContent()));
        TextView commentCount = header.findViewById(R.id.tv_news_comment_count);
        commentCount.setText(data.getCommentCount() + "评论");
        // Tapping the comment count hands off to onCommentClick.
        commentCount.setOnClickListener(v -> onCommentClick());

        LinearLayout images = header.findViewById(R.id.ll_news_imgs);
        // Copied into an ArrayList because putStringArrayListExtra takes one; every thumbnail's
        // click handler shares this same list.
        ArrayList<String> urls = new ArrayList<>(data.getImgs());
        for (int i = 0; i < urls.size(); i++) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each thumbnail is a 100dp square with a 6dp right margin, both converted to pixels
            // for this screen's density.
            int size = DensityUtils.dp2px(this, 100);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = DensityUtils.dp2px(this, 6);
            images.addView(image, params);
            ImageLoader.displayImage(urls.get(i), image);
            // index is a per-iteration copy of i so the lambda can capture it; tapping the third
            // thumbnail opens the preview at index 2.
            int index = i;
            image.setOnClickListener(v -> openPreview(urls, index));
        }

        RecyclerView products = header.findViewById(R.id.rv_news_products);
        products.setLayoutManager(new LinearLayoutManager(this));
        products.setAdapter(new NewsProductAdapter(data.getProducts()));
        // The product list is hidden when the article has no products.
        products.setVisibility(data.getProducts().isEmpty() ? View.GONE : View.VISIBLE);
        return header;
    }

    private void openPreview(ArrayList<String> urls, int index) {
        Intent intent = new Intent(this, PreViewActivity.class);
        intent.putStringArrayListExtra("imgs", urls);
        // The preview gets the whole URL list under "imgs" and the starting position under
        // "index".
        intent.putExtra("index", index);
        startActivity(intent);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        openShare();
    }
}
