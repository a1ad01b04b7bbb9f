/*
 * Comment list screen for a news item, built on BaseNewsListActivity through the getLayoutIds,
 * getNewsData and getListType hooks. The news data is parsed from the "data" extra, which
 * PicNewsActivity fills with NewsData as JSON. The activity is registered on the shared bus from
 * onCreate until onDestroy, and onPostEvent forwards each event to handleBusEvent. Clicking the
 * toolbar or the comment controls scrolls to the comments, and the right toolbar icon opens the
 * share sheet.
 */
package com.ch999.news.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.ch999.View.MDToolbar;
import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.view.MyShareActivity;
import com.ch999.news.R;
import com.ch999.news.model.NewsData;
import com.ch999.news.presenter.NewsPresenter;
import com.ch999.news.widget.BottomInputView;
import com.ch999.statistics.Statistics;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.squareup.otto.Subscribe;

public class SingleCommentsListActivity extends BaseNewsListActivity implements
        MDToolbar.OnMenuClickListener, BottomInputView.OnInputListener {
    private MDToolbar toolbar;

    private void onTitleClick(View view) {
        scrollToComments();
    }

    @Override
    int[] getLayoutIds() {
        // The array is positional: the layout comes first, then the loading layout, list, input
        // view and refresh layout ids.
        return new int[]{R.layout.actvity_single_comments_list, R.id.loading_layout,
                R.id.swipe_target, R.id.bottom_input_view, R.id.swipe_load_layout};
    }

    @Override
    NewsData getNewsData() {
        // Parses the "data" extra that PicNewsActivity's onClick fills with NewsData as JSON.
        return JSON.parseObject(getIntent().getExtras().getString("data"), NewsData.class);
    }

    @Override
    int getListType() {
        return 0;
    }

    @Override
    public void findViewById() {
        toolbar = findViewById(R.id.toolbar);
    }

    @Override
    public void setUp() {
        toolbar.setBackTitle("");
        toolbar.setBackIcon(R.mipmap.icon_back_black);
        toolbar.setMainTitle(getString(R.string.comp_jiuji_short_name) + "头条");
        toolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        toolbar.setRightTitle("");
        toolbar.setRightIcon(R.mipmap.icon_share_black);
        toolbar.setOnMenuClickListener(this);
        toolbar.setOnClickListener(v -> onTitleClick(v));

        // Assigns the inherited presenter field.
        presenter = new NewsPresenter(context, this);
    }

    @Override
    public void refreshView() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so bus events, including the praise event
        // ReplyCommentListActivity posts, reach onPostEvent only while this activity exists.
        BusProvider.getInstance().register(this);
        setUp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onPostEvent(BusEvent event) {
        handleBusEvent(event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Statistics.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Statistics.getInstance().onStop(this);
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onRightClick() {
        Intent intent = new Intent(context, MyShareActivity.class);
        Bundle bundle = new Bundle();
        ShareData data = new ShareData(newsData.getLinkcontent(), 3);
        data.setTitle(newsData.getLinktitle());
        data.setUrl(newsData.getLinkurl());
        bundle.putSerializable("data", data);
        intent.putExtras(bundle);
        startActivity(intent);
        this.overridePendingTransition(R.anim.in_bottom2top, 0);
    }


    @Override
    public void onCommentIconClick() {
        scrollToComments();
        // Besides scrolling, selects entry 0 of listController.
        listController.select(0);
    }

    @Override
    public void onCommentClick() {
        scrollToComments();
    }
}
