/*
 * Shows one news comment with its replies, paged 20 at a time. setUp reads the newsId and
 * commentId extras, finishing if commentId is empty, and then loads through
 * NewsPresenter.loadReplies. onSucc fills the comment header and replaces the list for page 1, and
 * appends the replies for later pages. Each praise or reply action first passes a BaseInfo login
 * check. After a praise or reply succeeds, loadFirstPage reloads everything fetched so far in one
 * request. replyIndex links the reply chosen by setReplyTarget to onSend and to comment praise.
 */
package com.ch999.news.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.UiHelper;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.news.R;
import com.ch999.news.adapter.NewsReplyAdapter;
import com.ch999.news.model.HotReply;
import com.ch999.news.model.NewsCommentList;
import com.ch999.news.presenter.NewsPresenter;
import com.ch999.news.widget.BottomInputView;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.talraro.fastandroid.safe.SafeDialogUtil;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import contract.NewsCommentView;
import refresh.RefreshContainer;

public class ReplyCommentListActivity extends JiujiBaseActivity implements NewsCommentView,
        BottomInputView.OnInputListener, NewsReplyAdapter.OnReplyListener {

    private MDToolbar toolbar;
    private ImageView headImage;
    private TextView nameText;
    private ImageView levelIcon;
    private TextView timeText;
    private TextView deviceText;
    private TextView contentText;
    private ImageView praiseIcon;
    private ViewGroup praiseLayout;
    private TextView praiseCountText;
    private TextView replyCountText;
    private RecyclerView recyclerView;
    private BottomInputView inputView;
    private SmartRefreshLayout refreshLayout;
    private LoadingLayout loadingLayout;

    private Context activityContext;

    private NewsPresenter presenter;
    private NewsCommentList replyList;
    private NewsReplyAdapter replyAdapter;

    private String commentId;
    /**
     * page is the last page loaded at pageSize. loadNextPage asks for page + 1, and loadFirstPage
     * re-requests everything with a size of page * pageSize.
     */
    private String newsId = "";

    private int page = 1;
    private int pageSize = 20;

    /**
     * Position of the reply chosen by setReplyTarget; onSend and onPraiseLoginChecked both read
     * it.
     */
    private int replyIndex = 0;

    /**
     * 评论点赞
     */
    @Override
    public void onPraiseClick() {
        BaseInfo.getInstance(activityContext).checkLogin().subscribe(logged -> onPraiseLoginChecked(logged));
    }

    private void onPraiseLoginChecked(Boolean logged) {
        if (logged) {
            // Praises the comment's id, passing replyIndex as the position argument, then
            // setPlusOne broadcasts the praise on the bus.
            presenter.praise(replyList.getComment().getId(), newsId, replyIndex + "");
            setPlusOne();
        }
    }

    @Override
    public void onPraiseSuccess(int position, int count) {
        // Every successful praise reloads all loaded replies rather than patching the counts.
        loadFirstPage();
    }

    /**
     * 回复某人
     *
     * @param position
     */
    @Override
    public void onReply(int position) {
        BaseInfo.getInstance(activityContext).checkLogin().subscribe(logged -> onReplyItemLoginChecked(position, logged));
    }

    private void onReplyItemLoginChecked(int position, Boolean logged) {
        if (logged) {
            setReplyTarget(position);
        }
    }

    /**
     * 回复点赞
     *
     * @param text
     * @param position
     */
    @Override
    public void onPraise(String text, int position) {
        BaseInfo.getInstance(activityContext).checkLogin().subscribe(logged -> onReplyLoginChecked(text, position, logged));
    }

    private void onReplyLoginChecked(String text, int position, Boolean logged) {
        if (logged) {
            // Here text is passed as the id argument to praise.
            presenter.praise(text, newsId + "", position + "");
        }
    }

    /**
     * 回复
     *
     * @param comment
     */
    @Override
    public void onSend(boolean replyComment, String comment) {
        // When replyComment is false the reply goes to the comment itself (commentId); when it is
        // true it goes to the adapter item at replyIndex.
        if (!replyComment) {
            presenter.submitReply(context, newsId, commentId, comment, 0);
        } else {
            presenter.submitReply(context, newsId, ((HotReply) replyAdapter.getData().get(replyIndex)).getReplyId(), comment, 0);
        }

    }

    @Override
    public void onStateChanged(boolean isReply) {

    }

    @Override
    public void onCommentIconClick() {

    }

    @Override
    public void findViewById() {
        toolbar = findViewById(R.id.toolbar);
        headImage = findViewById(R.id.iv_head);
        nameText = findViewById(R.id.tv_name);
        levelIcon = findViewById(R.id.iv_user_level);
        timeText = findViewById(R.id.tv_time);
        deviceText = findViewById(R.id.tv_device);
        contentText = findViewById(R.id.tv_content);
        praiseIcon = findViewById(R.id.iv_pirse);
        praiseLayout = findViewById(R.id.ll_pirse);
        praiseCountText = findViewById(R.id.tv_zan_num);
        replyCountText = findViewById(R.id.tv_news_reply_count);
        recyclerView = findViewById(R.id.recyclerView);
        inputView = findViewById(R.id.bottom_input_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        loadingLayout = findViewById(R.id.loading_layout);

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
        inputView.setCommentIconVisibility(false);
        inputView.setListener(this);
        refreshLayout.k0(refreshLayout -> onLoadMore(refreshLayout));
        praiseLayout.setOnClickListener(v -> onPraiseAreaClick(v));
    }

    /**
     * The load-more callback forwards to loadNextPage.
     */
    private void onLoadMore(RefreshContainer refreshLayout) {
        loadNextPage();
    }

    private void onPraiseAreaClick(View view) {
        BaseInfo.getInstance(activityContext).checkLogin().subscribe(logged -> onCommentLoginChecked(logged));
    }

    private void onCommentLoginChecked(Boolean logged) {
        if (logged) {
            // Praising from the header passes "0" as the position argument.
            presenter.praise(replyList.getComment().getId(), newsId + "", "0");
            setPlusOne();
        }
    }

    @Override
    public void setUp() {
        activityContext = this;
        newsId = getIntent().getStringExtra("newsId");
        commentId = getIntent().getStringExtra("commentId");
        // Without a commentId the screen closes before the list and presenter are created.
        if (StringUtils.isEmpty(commentId)) {
            finish();
            return;
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        replyAdapter = new NewsReplyAdapter(new ArrayList<>());
        replyAdapter.setOnReplyListener(this);
        recyclerView.setAdapter(replyAdapter);
        presenter = new NewsPresenter(this, this);

        loadingLayout.showLoading();
        loadData();
    }

    @Override
    public void refreshView() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_comment_reply);
        findViewById();
        setUp();
    }

    @Override
    public void loadData() {
        presenter.loadReplies(commentId, newsId, page, pageSize);
    }

    @Override
    public void onSucc(Object object) {
        SafeDialogUtil.DialogHelper.dismiss(dialog);

        // This local shadows the replyList field, and the field is only replaced when page 1 is
        // shown.
        final NewsCommentList replyList = (NewsCommentList) object;
        loadingLayout.setDisplayViewLayer(4);
        refreshLayout.R();
        refreshLayout.M(replyList.getCurrentPage() < replyList.getTotalPage());
        // page follows the server's currentPage unless that value exceeds totalPage.
        if (replyList.getCurrentPage() <= replyList.getTotalPage()) {
            page = replyList.getCurrentPage();
        }
        // Page 1 covers both the first load and every loadFirstPage reload, so the header and the
        // whole list are rebuilt.
        if (page == 1) {
            this.replyList = replyList;
            // The title counts the replies loaded, not a server total.
            toolbar.setMainTitle(replyList.getReplies().size() + "条回复");
            NewsCommentList.Comment comment = replyList.getComment();
            if (comment != null) {
                ImageLoader.loadImage(comment.getAvatar(), headImage);
                ImageLoader.loadImage(comment.getLevelIcon(), levelIcon);
                nameText.setText(comment.getUserName());
                timeText.setText(comment.getTime());
                if (StringUtils.isEmpty(comment.getDevice())) {
                    deviceText.setText("");
                } else {
                    String device = "来自" + comment.getDevice();
                    // colorize gets the range from 2, the length of the "来自" prefix, to the end of
                    // the string.
                    deviceText.setText(UiHelper.colorize(device, Color.BLACK, 2, device.length()));
                }
                contentText.setText(comment.getContent());
                // A count of zero shows empty text.
                praiseCountText.setText(comment.getPraiseCount() > 0 ? comment.getPraiseCount() + "" : "");
                praiseIcon.setImageResource(comment.isPraised() ? R.mipmap.make_zan_news : R.mipmap.iv_not_zan_black);

                inputView.setPraise(comment.isPraised());
                inputView.setPraisedCount(comment.getPraiseCount());
            }

            replyCountText.setText(replyList.getReplies().size() + "条回复");
            replyAdapter.setNewData(replyList.getReplies());
            // page becomes the number of pageSize pages the list fills, rounded up. For example, a
            // reload returning 45 replies gives (45 + 19) / 20 = 3, so the next load asks for page
            // 4; an empty list gives 0, which is raised to 1.
            page = Math.max(1, (replyList.getReplies().size() + pageSize - 1) / pageSize);
        } else {
            // Later pages are appended to the adapter.
            replyAdapter.addData(replyList.getReplies());
        }
    }

    @Override
    public void onFail(String msg) {
        // The layer is changed only while it is still 0.
        if (loadingLayout.getDisplayViewLayer() == 0) {
            loadingLayout.setDisplayViewLayer(2);
        }
        SafeDialogUtil.DialogHelper.dismiss(dialog);
        ToastUtils2.showMessage(activityContext, msg);
    }

    public void loadNextPage() {
        presenter.loadReplies(commentId, newsId, page + 1, pageSize);
    }

    private void loadFirstPage() {
        // A single page-1 request of page * pageSize items, such as 60 after three pages,
        // refetches everything loaded so far.
        presenter.loadReplies(commentId, newsId, 1, page * pageSize);
    }

    /**
     * commentId must be non-empty, or setUp finishes the activity.
     */
    public static void start(Context context, String newsId, String commentId) {
        Intent intent = new Intent(context, ReplyCommentListActivity.class);
        intent.putExtra("newsId", newsId);
        intent.putExtra("commentId", commentId);
        context.startActivity(intent);
    }

    @Override
    public void onReplySuccess(int successType, String message, String otherParams) {
        loadFirstPage();
    }

    /**
     * 发送点赞事件
     */
    private void setPlusOne() {
        // Posted on the shared bus; SingleCommentsListActivity's onPostEvent receives BusEvents
        // while it is registered.
        BusEvent event = new BusEvent();
        event.setAction(10087);
        BusProvider.getInstance().post(event);
    }

    private void setReplyTarget(int position) {
        replyIndex = position;
        String userName = ((HotReply) replyList.getReplies().get(position)).getUserName();
        // An empty user name leaves the previous hint in place, and the input opens either way.
        if (!TextUtils.isEmpty(userName)) {
            inputView.setContentHint("回复 @" + userName + ":");
        }
        inputView.showInput(true);
    }
}
