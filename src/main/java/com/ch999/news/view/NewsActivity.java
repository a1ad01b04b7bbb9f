/*
 * Shows a list of news rows loaded through NewsPresenter and opens the row the user taps. onCreate
 * inflates the layout and binds the views. setUp then wires the toolbar, the list and the retry
 * callback, builds the presenter and starts the first load. loadData shows the loading state and
 * asks the presenter for the list. The answer comes back through onListLoaded or onFail, which
 * pick the loading layout's layer and fill the adapter. The contract's reply, praise and
 * plain-success callbacks do nothing here.
 */
package com.ch999.news.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.news.R;
import com.ch999.news.model.NewsData;
import com.ch999.news.presenter.NewsPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.List;

import contract.NewsListView;

/**
 * The news list (route "news"). A row opens its item by type: pictures (2) by route "NewsPic",
 * video (3) by route "NewsVideo", an article by its link .../article/{id}.
 */
public class NewsActivity extends JiujiBaseActivity implements NewsListView {
    private MDToolbar toolbar;
    private LoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    private NewsPresenter presenter;
    /**
     * Created with the activity so that setUp can attach it and the click listener can read its
     * rows; each successful load replaces its data through setNewData.
     */
    private final NewsListAdapter adapter = new NewsListAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        // Order matters: findViewById fills the view fields that setUp uses at once, so swapping
        // these calls would leave setUp working on null views.
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        toolbar = findViewById(R.id.toolbar);
        loadingLayout = findViewById(R.id.loading_layout);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    public void setUp() {
        toolbar.setBackTitle("");
        toolbar.setMainTitle(getString(R.string.comp_jiuji_short_name) + "头条");
        toolbar.setRightTitle("");
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The position indexes the adapter's current data, so the tapped row's NewsData is what
        // openNews receives.
        adapter.setOnItemClickListener((a, v, position) -> openNews(adapter.getData().get(position)));
        loadingLayout.setOnLoadingRepeatListener(new LoadingLayout.LoadingListener() {
            @Override
            public void onLoadingRepeat() {
                // Retrying runs the same load as the first open: loading state first, then the
                // presenter request.
                loadData();
            }

            @Override
            public void onEmptyClick() {
            }
        });
        // Both arguments are this activity, once as the context and once as the NewsListView that
        // receives the results. It is built before the first loadData, which calls into it.
        presenter = new NewsPresenter(this, this);
        loadData();
    }

    @Override
    public void loadData() {
        loadingLayout.showLoading();
        // Nothing is returned here; the result arrives later through onListLoaded or onFail.
        presenter.getNewsList(1);
    }

    private void openNews(NewsData news) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", news.getId());
        // Type 2 picks NewsPic, type 3 picks NewsVideo, and any other type builds the article link
        // with the id appended. For example, type 5 with id 42 builds a link ending in
        // /article/42. The id goes in the bundle on every route.
        String url = news.getType() == 2 ? "NewsPic" : news.getType() == 3 ? "NewsVideo" : "https://m.shop.example/article/" + news.getId();
        new Router.RouterBuilder().bundle(bundle).url(url).context(this).go();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onListLoaded(Object data, boolean isSuccess) {
        if (!isSuccess) {
            return;
        }
        // Unchecked cast of the presenter's result; the adapter relies on every element being a
        // NewsData.
        List<NewsData> list = (List<NewsData>) data;
        // An empty list picks layer 1 and a non-empty one picks layer 4. The adapter gets the list
        // either way, so an empty result also clears the old rows.
        if (list.isEmpty()) {
            loadingLayout.setDisplayViewLayer(1);
        } else {
            loadingLayout.setDisplayViewLayer(4);
        }
        adapter.setNewData(list);
    }

    @Override
    public void onFail(String msg) {
        // Failure switches to layer 2 and shows the presenter's message; the retry listener set in
        // setUp reloads from there.
        loadingLayout.setDisplayViewLayer(2);
        ToastUtils2.showMessage(this, msg);
    }

    @Override
    public void onSucc(Object result) {
    }

    @Override
    public void onReplySuccess(int successType, String message, String otherParams) {
    }

    @Override
    public void onPraiseSuccess(int position, int count) {
    }

    /** A news row: picture, title, author, time and comment count. */
    static class NewsListAdapter extends BaseQuickAdapter<NewsData, BaseViewHolder> {
        NewsListAdapter() {
            super(R.layout.item_news_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsData item) {
            // The info line joins author, elapsed time and comment count with two spaces, e.g.
            // author, then time, then "8评论".
            ImageLoader.displayImage(item.getPicture(), (ImageView) helper.getView(R.id.iv_news_pic));
            helper.setText(R.id.tv_news_title, item.getTitle())
                    .setText(R.id.tv_news_info, item.getAuthor() + "  " + item.getPastTime() + "  " + item.getCommentCount() + "评论");
        }
    }
}
