package com.ch999.news.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.jiujibase.view.MyShareActivity;
import com.ch999.news.R;
import com.ch999.news.adapter.NewsCommentsAdapter;
import com.ch999.news.model.NewsData;
import com.ch999.news.model.NewsData.CommentData.Comment;
import com.ch999.news.presenter.NewsPresenter;
import com.ch999.news.widget.BottomInputView;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.gardevex.mylib.ottoBusProvider.BusEvent;

import java.util.ArrayList;
import java.util.List;

import contract.NewsListView;

/**
 * A news screen built on the comment list: the comments of one news item in a NewsCommentsAdapter
 * with the input bar under it. getLayoutIds names the layout and, in this order, its loading
 * layout, list, input bar and load-more layout. List type 0 shows the comments of the item
 * getNewsData hands over, page by page; any other type loads the item by its id first, shows it as
 * the list's header (createHeaderView) and its first comments; its comment icon opens all of them.
 */
public abstract class BaseNewsListActivity extends JiujiBaseActivity implements NewsListView,
        NewsCommentsAdapter.CommentListener, BottomInputView.OnInputListener {
    private static final int PAGE_SIZE = 20;
    /** Comments an item screen shows under the item. */
    private static final int FIRST_COMMENTS = 5;

    protected NewsPresenter presenter;
    protected NewsData newsData;
    protected ListController listController;
    protected LoadingLayout loadingLayout;
    protected RecyclerView recyclerView;
    protected BottomInputView inputView;
    protected SwipeToLoadLayout loadMoreLayout;
    protected NewsCommentsAdapter adapter;

    private final List<Comment> comments = new ArrayList<>();
    private int page = 1;

    abstract int[] getLayoutIds();

    abstract NewsData getNewsData();

    abstract int getListType();

    /** The item shown above its comments on an item screen, once it is loaded; null for none. */
    View createHeaderView(NewsData data) {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int[] ids = getLayoutIds();
        setContentView(ids[0]);
        loadingLayout = findViewById(ids[1]);
        recyclerView = findViewById(ids[2]);
        inputView = findViewById(ids[3]);
        loadMoreLayout = findViewById(ids[4]);
        findViewById();

        newsData = getNewsData();
        adapter = new NewsCommentsAdapter(this);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        listController = new ListController();
        inputView.setListener(this);
        presenter = new NewsPresenter(this, this);

        loadMoreLayout.setRefreshEnabled(false);
        loadMoreLayout.setLoadMoreEnabled(false);
        loadMoreLayout.setOnLoadMoreListener(() -> presenter.loadComments(newsId(), page + 1, PAGE_SIZE));
        loadingLayout.setOnLoadingRepeatListener(new LoadingLayout.LoadingListener() {
            @Override
            public void onLoadingRepeat() {
                loadingLayout.showLoading();
                loadFirst();
            }

            @Override
            public void onEmptyClick() {
            }
        });
        loadingLayout.showLoading();
        loadFirst();
    }

    private void loadFirst() {
        if (getListType() == 0) {
            showPraise();
            reloadComments();
        } else {
            presenter.getNewsDetail(newsId());
        }
    }

    String newsId() {
        return newsData.getId() + "";
    }

    private void showPraise() {
        inputView.setPraise(newsData.isPraised());
        inputView.setPraisedCount(newsData.getPraiseCount());
    }

    /** The first page of comments again (a first page of a few on an item screen). */
    private void reloadComments() {
        presenter.loadComments(newsId(), 1, getListType() == 0 ? PAGE_SIZE : FIRST_COMMENTS);
    }

    /** The item of an item screen. */
    @Override
    public void onSucc(Object result) {
        newsData = (NewsData) result;
        View header = createHeaderView(newsData);
        if (header != null) {
            adapter.setHeaderView(header);
        }
        showPraise();
        reloadComments();
    }

    /** A page of comments (NewsData.CommentData). */
    @Override
    public void onListLoaded(Object data, boolean isSuccess) {
        loadMoreLayout.setLoadingMore(false);
        if (!isSuccess) {
            return;
        }
        NewsData.CommentData page = (NewsData.CommentData) data;
        loadingLayout.setDisplayViewLayer(4);
        if (page.getCurrentPage() <= 1) {
            comments.clear();
        }
        comments.addAll(page.getList());
        this.page = page.getCurrentPage();
        if (getListType() == 0) {
            loadMoreLayout.setLoadMoreEnabled(page.getCurrentPage() < page.getTotalPage());
        }
        adapter.setItems(comments);
        adapter.notifyDataSetChanged();
        adapter.setFooterVisible(getListType() == 0 && page.getCurrentPage() >= page.getTotalPage());
    }

    @Override
    public void onFail(String msg) {
        if (loadingLayout.getDisplayViewLayer() == 0) {
            loadingLayout.setDisplayViewLayer(2);
        }
        ToastUtils2.showMessage(this, msg);
    }

    /** position -1 is the item itself, else the praised comment's row. */
    @Override
    public void onPraiseSuccess(int position, int count) {
        if (position == -1) {
            newsData.setPraised(true);
            newsData.setPraiseCount(count);
            showPraise();
        } else {
            adapter.updatePraise(position, -1);
        }
    }

    /** A comment was sent: the comments again, the newest first in view. */
    @Override
    public void onReplySuccess(int successType, String message, String otherParams) {
        ToastUtils2.showMessage(this, TextUtils.isEmpty(message) ? getString(R.string.news_comment_sent) : message);
        newsData.setCommentCount(newsData.getCommentCount() + 1);
        reloadComments();
        listController.select(0);
    }

    /** The adapter calls it for a tap on the header row (the item): all of its comments. */
    @Override
    public void onFooterClick() {
        if (getListType() == 0) {
            loadMoreLayout.setLoadingMore(true);
        } else {
            openAllComments();
        }
    }

    private void openAllComments() {
        Intent intent = new Intent(this, SingleCommentsListActivity.class);
        intent.putExtra("data", JSON.toJSONString(newsData));
        startActivity(intent);
    }

    @Override
    public void onHeaderClick() {
        scrollToComments();
    }

    @Override
    public void onPraise(int position) {
        Comment comment = adapter.getItems().get(position);
        if (!comment.isIsPraised()) {
            presenter.praise(comment.getId(), newsId(), position + "");
        }
    }

    @Override
    public void onCommentLike(String replyId, int position) {
        if (!adapter.getItems().get(position).isIsPraised()) {
            presenter.praise(replyId, newsId(), position + "");
        }
    }

    /** A comment on the item, sent as the member. */
    @Override
    public void onSend(boolean replyComment, String comment) {
        BaseInfo.getInstance(this).checkLogin().subscribe(logged -> {
            if (logged) {
                presenter.submitReply(context, newsId(), "", comment, 0);
            }
        });
    }

    @Override
    public void onStateChanged(boolean isReply) {
    }

    /** An item screen's comment icon opens all of the item's comments. */
    @Override
    public void onCommentIconClick() {
        if (getListType() == 0) {
            scrollToComments();
        } else {
            openAllComments();
        }
    }

    /** Praises the item itself as the member, once. */
    @Override
    public void onPraiseClick() {
        BaseInfo.getInstance(this).checkLogin().subscribe(logged -> {
            if (logged && !newsData.isPraised()) {
                presenter.praise(newsId(), newsId(), "-1");
            }
        });
    }

    /** The item's comment count was tapped. */
    public void onCommentClick() {
        scrollToComments();
    }

    /** Event 10087: a comment was praised on its reply screen, so the counts are loaded again. */
    void handleBusEvent(BusEvent event) {
        if (event.getAction() == 10087) {
            reloadComments();
        }
    }

    /** Brings the comments' title row to the top. */
    void scrollToComments() {
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(titleRow(), 0);
    }

    private int titleRow() {
        return adapter.getItemCount() > 0 && adapter.getItems().get(0).getItemType() == 0 ? 1 : 0;
    }

    void openShare() {
        Intent intent = new Intent(context, MyShareActivity.class);
        Bundle bundle = new Bundle();
        ShareData data = new ShareData(newsData.getLinkcontent(), 3);
        data.setTitle(newsData.getLinktitle());
        data.setUrl(newsData.getLinkurl());
        bundle.putSerializable("data", data);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.in_bottom2top, 0);
    }

    /** Moves the list to one comment: select(0) brings the first comment to the top. */
    class ListController {
        void select(int index) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(titleRow() + 1 + index, 0);
        }
    }
}
