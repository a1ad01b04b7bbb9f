/*
 * Shows one product comment with its paged reply list and a bottom bar for replying and praising.
 * setUp builds the state and asks the presenter, received through setPresenter, for page 1.
 * Answers come back through showDetail, showReplyItem, onPraiseResult, onReplySuccess and
 * onReplyError. pageIndex and firstPage decide whether a response replaces or extends
 * styleBeanArrayList, which feeds CommentDetailListAdapter. replyTargetId picks what a sent reply
 * answers: the comment itself, or a reply tapped in the list until the keyboard closes. Praise
 * state is kept locally in SharedPreferences, keyed by id.
 */
package com.ch999.product.view.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import contract.ProductReplyContract.ReplyPresenterContract;
import contract.ProductReplyContract.ReplyView;

import com.ch999.View.BadgeView;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.util.UiHelper;
import com.ch999.jiujibase.util.UrlRouter;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.product.R;
import com.ch999.product.adapter.CommentDetailListAdapter;
import com.ch999.product.data.ProductCommentReplyEntity;
import com.ch999.product.model.CommentDetailStyleBean;
import com.ch999.product.presenter.ProductReplyPresenter;
import com.ch999.statistics.Statistics;
import com.ch999.util.SoftKeyboardHelper;
import com.gcssloop.widget.RCImageView;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import k3.j_2;

import product.api.ProductCommentReplyApi;

import router.ActivityRoute;

@ActivityRoute("CommentDetail")
public class CommentDetailActivity extends JiujiBaseActivity implements
        MDToolbar.OnMenuClickListener,
        ReplyView,
        CommentDetailListAdapter.ReplyActionListener,
        View.OnClickListener {
    /**
     * Intent extra keys. EXTRA_ID holds the comment id used for every load and as the default
     * reply target. EXTRA_PPID holds the product id passed to loads and to the buy button.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_PPID = "ppid";

    private CommentDetailListAdapter listAdapter;

    private SmartRefreshLayout refreshLayout;

    private EditText etContent;
    private InputMethodManager imm;

    private TextView send;

    private ImageView ivPrise;

    private RelativeLayout llPrise;

    private RelativeLayout llComment;

    /**
     * Maps a comment or reply id to true once praised. This code only ever writes true, so a
     * praise is never undone locally.
     */
    private SharedPreferences praiseRecord;//点赞记录

    /**
     * Created on the first successful showDetail and null before it, which is why the text watcher
     * checks them.
     */
    private BadgeView priseBadge, commentBadge;//评论数、点赞数、

    private String commentId;

    private ReplyPresenterContract presenter;

    private RelativeLayout rl_comment_detail_product;

    private RCImageView iv_comment_detail_pPic;

    private ImageView iv_comment_detail_buy;

    private TextView tv_comment_detail_pName;

    private TextView tv_comment_detail_pPrice;

    private RecyclerView rv_replyList;


    /**
     * Adapter rows. Row 0 is the comment itself (type 0) and each later row is one top-level reply
     * (type 1).
     */
    private ArrayList<CommentDetailStyleBean> styleBeanArrayList;

    /**
     * True when the pending load should replace the rows, false when it should append them.
     */
    private boolean firstPage = true;//刷新
    private MDToolbar toolbar;
    private String ppid;
    /**
     * Page last requested. A failed load-more steps it back in showDetail.
     */
    private int pageIndex = 1;
    /**
     * Id that sendReply answers. It is reset to the comment id on every load and whenever the
     * keyboard hides.
     */
    private String replyTargetId;
    private boolean kbShowing = false;

    private void initRefresh() {
        refreshLayout.M(true);
        refreshLayout.r(this::onRefresh);
        refreshLayout.k0(this::onLoadMore);
    }

    private boolean isPraised(ProductCommentReplyEntity productCommentReplyEntity) {
        // Uses only the local record, not the server's flag, so an id praised on another device
        // reads false here.
        return praiseRecord.getBoolean(productCommentReplyEntity.getId(), false);
    }

    private void onBuyClick(View view) {
        UrlRouter.openProductDetail(context, ppid, "", "", "", "");
    }

    /**
     * Returns false so the list still scrolls. The touch only closes an open keyboard.
     */
    private boolean onReplyListTouch(View view, MotionEvent motionEvent) {
        if (kbShowing) {
            SoftKeyboardHelper.hideKeyboard(CommentDetailActivity.this);
        }
        return false;
    }

    private void onRefresh(j_2 refreshLayout) {
        // A refresh restarts from page 1, and firstPage makes showDetail clear the rows first.
        pageIndex = 1;
        firstPage = true;
        presenter.loadReplyList(context, commentId, ppid, 1);
    }

    private void onLoadMore(j_2 refreshLayout) {
        // The increment happens before the request. If the answer is null, showDetail undoes it,
        // so a failed load from page 2 leaves pageIndex at 2.
        pageIndex++;
        firstPage = false;
        presenter.loadReplyList(context, commentId, ppid, pageIndex);
    }

    private void onKeyboardChanged(int heightDiff, boolean isVisible) {
        kbShowing = isVisible;
        // When the keyboard closes, a reply tapped earlier stops being the target. The next send
        // answers the comment itself.
        if (!isVisible) {
            if (currentEntity != null) {
                replyTargetId = currentEntity.getId();
            }
            etContent.setHint("我有话说...");
        }
    }

    /**
     * Counts above 99 show "99+", counts from 1 to 99 show the number, and zero or negative shows
     * "0" with hide-on-null set. For example, 150 gives "99+" and 42 gives 42.
     */
    private void updateBadge(BadgeView badge, int count) {
        if (count > 0) {
            if (count > 99) {
                badge.setText("99+");
            } else {
                badge.setBadgeCount(count);
            }
        } else {
            badge.setText("0");
            badge.setHideOnNull(true);
        }
    }

    private void updatePriseIcon() {
        // currentEntity must be non-null. Both callers run after a successful load.
        ivPrise.setImageResource(isPraised(currentEntity) ? R.mipmap.icon_like_circle_red : R.mipmap.icon_like_circle);
    }

    @Override
    public void onPraiseResult(String id, boolean isComment) {
        // The id is recorded before the UI changes, so the praise-button check in onClick blocks a
        // repeat even if the screen is not redrawn.
        praiseRecord.edit().putBoolean(id, true).commit();

        if (!isComment) {
            // The count is raised locally instead of reloading. Each reply row is checked first,
            // then the replies nested under it.
            for (CommentDetailStyleBean styleBean : styleBeanArrayList) {
                if (styleBean.getObject() instanceof ProductCommentReplyEntity.ReviewReplyBean.ListBean) {
                    ProductCommentReplyEntity.ReviewReplyBean.ListBean item = (ProductCommentReplyEntity.ReviewReplyBean.ListBean) styleBean.getObject();
                    if (id.equals(item.getId())) {
                        item.setPraiseCount(item.getPraiseCount() + 1);
                        item.setIsPrise(true);
                        break;
                    } else {
                        for (ProductCommentReplyEntity.ReviewReplyBean.ListBean subItem : item.getReplyList()) {
                            if (id.equals(subItem.getId())) {
                                subItem.setPraiseCount(subItem.getPraiseCount() + 1);
                                subItem.setIsPrise(true);
                                break;
                            }
                        }
                    }
                }
            }

            listAdapter.setData(styleBeanArrayList, currentEntity);
        } else {
            // A praise on the comment itself updates only the bottom bar icon and badge, not the
            // list.
            currentEntity.setGood(currentEntity.getGood() + 1);
            currentEntity.setPrise(true);
            updatePriseIcon();
            updateBadge(priseBadge, currentEntity.getGood());
        }
    }

    public void hideKeyboard() {
        // 隐藏软键盘
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Last comment loaded. It is null until the first non-null showDetail.
     */
    private ProductCommentReplyEntity currentEntity;

    @Override
    public void showDetail(ProductCommentReplyEntity info) {
        // A null answer leaves the rows unchanged. For a load-more it steps pageIndex back so the
        // same page is asked for again next time.
        if (info == null) {
            refreshLayout.p();
            refreshLayout.R();
            if (!firstPage) {
                pageIndex--;
            }
            return;
        }

        currentEntity = info;
        // Every successful load, including a load-more, makes the comment the reply target again.
        replyTargetId = info.getId();
        // 顶部商品信息
        final ProductCommentReplyEntity.ProductInfoBean productInfo = info.getProductInfo();
        if (productInfo != null) {
            rl_comment_detail_product.setVisibility(View.VISIBLE);
            ImageLoader.display(productInfo.getImage(), iv_comment_detail_pPic);
            tv_comment_detail_pName.setText(productInfo.getName());
            tv_comment_detail_pPrice.setText(UiHelper.formatPriceText("¥" + productInfo.getPrice(), 10));
            iv_comment_detail_buy.setOnClickListener(v -> onBuyClick(v));
        } else {
            rl_comment_detail_product.setVisibility(View.GONE);
        }

        refreshLayout.p();
        refreshLayout.R();
        // A first page rebuilds the list as header plus replies, and later pages append. For
        // example, 10 replies on page 1 give 11 rows, and 10 more on page 2 give 21.
        if (firstPage) {
            styleBeanArrayList.clear();
            styleBeanArrayList.add(new CommentDetailStyleBean(0, info));
        }
        // getReviewReply() is used without a null check. Only its list may be null, which adds no
        // rows.
        if (info.getReviewReply().getList() != null) {
            for (ProductCommentReplyEntity.ReviewReplyBean.ListBean reply : info.getReviewReply().getList()) {
                styleBeanArrayList.add(new CommentDetailStyleBean(1, reply));
            }
        }
        listAdapter.setData(styleBeanArrayList, info);

        if (!firstPage) {
            // After an append, the list scrolls down 100 pixels.
            rv_replyList.smoothScrollBy(0,100);
        }

        int commentCount = info.getReplyConut();
        // Both badges are built and attached to their buttons once. Later loads only update their
        // text.
        if (commentBadge == null) {
            commentBadge = new BadgeView(CommentDetailActivity.this);
            commentBadge.setTargetView(llComment);
            commentBadge.setTextSize(10);
            commentBadge.setBackground(context.getResources().getDrawable(R.drawable.bg_origin));
        }
        updateBadge(commentBadge, commentCount);

        int priseCount = info.getGood();
        if (priseBadge == null) {
            priseBadge = new BadgeView(CommentDetailActivity.this);
            priseBadge.setTargetView(llPrise);
            priseBadge.setTextSize(10);
            priseBadge.setBackground(context.getResources().getDrawable(R.drawable.bg_origin));
        }
        updateBadge(priseBadge, priseCount);
        updatePriseIcon();
    }

    @Override
    public void setPresenter(ReplyPresenterContract presenter) {
        // This is the only place the presenter field is set. The presenter built in setUp is not
        // kept, so it must arrive here before the first load.
        this.presenter = presenter;
    }

    @Override
    public void onReplySuccess(ProductCommentReplyEntity.ReviewReplyBean.ListBean replyEntity,
                               String replyId) {
        // Closes the dialog shown when sending. Page 1 is then reloaded so the new reply appears
        // with fresh counts.
        dialog.dismiss();
        ToastUtils2.show(context, "回复成功");
        pageIndex = 1;
        firstPage = true;
        presenter.loadReplyList(context, commentId, ppid, 1);
    }

    @Override
    public void onReplyError(String msg) {
        dialog.dismiss();
        ToastUtils2.show(this, msg);
    }

    @Override
    public void onReplyDeleted(ProductCommentReplyEntity.ReviewReplyBean.ListBean replyEntity) {

    }
    @Override
    public void showToast(String message) {
        ToastUtils2.show(context, message);
    }

    @Override
    public void onBackRequested() {
        finish();
    }

    @Override
    public void onRightClick() {
        finish();
    }

    @Override
    public void findViewById() {
        toolbar = findViewById(R.id.base_toolbar);
        toolbar.setBackTitle("");
        toolbar.setBackIcon(R.mipmap.icon_back_black);
        toolbar.setMainTitle("评价详情");
        toolbar.setRightTitle("");
        toolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        toolbar.setOnMenuClickListener(this);
        refreshLayout = findViewById(R.id.comment_detail_ptr_frame);
        rv_replyList = findViewById(R.id.rv_replyList);
        etContent = findViewById(R.id.etContent);
        ivPrise = findViewById(R.id.ivPrise);
        llComment = findViewById(R.id.llComment);
        llPrise = findViewById(R.id.llPrise);
        send = findViewById(R.id.tv_send);
        llComment.setOnClickListener(this);
        llPrise.setOnClickListener(this);
        send.setOnClickListener(this);

        rl_comment_detail_product = findViewById(R.id.rl_comment_detail_product);
        iv_comment_detail_pPic = findViewById(R.id.iv_comment_detail_pPic);
        tv_comment_detail_pName = findViewById(R.id.tv_comment_detail_pName);
        tv_comment_detail_pPrice = findViewById(R.id.tv_comment_detail_pPrice);
        iv_comment_detail_buy = findViewById(R.id.iv_comment_detail_buy);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While the field has text, the send button replaces the praise and comment
                // buttons. Their badges are toggled too, and are skipped while still null.
                if (s.length() > 0) {
                    send.setVisibility(View.VISIBLE);
                    llPrise.setVisibility(View.GONE);
                    llComment.setVisibility(View.GONE);
                    if (commentBadge != null) commentBadge.setVisibility(View.GONE);
                    if (priseBadge != null) priseBadge.setVisibility(View.GONE);
                } else {
                    send.setVisibility(View.GONE);
                    llPrise.setVisibility(View.VISIBLE);
                    llComment.setVisibility(View.VISIBLE);
                    if (commentBadge != null) commentBadge.setVisibility(View.VISIBLE);
                    if (priseBadge != null) priseBadge.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rv_replyList.setOnTouchListener((v, event) -> onReplyListTouch(v, event));
    }

    @Override
    public void doPraise(String commentId, boolean isComment) {
        presenter.praise(context, commentId,isComment);
    }


    @Override
    public void onReplyTo(String replyId, String nick) {
        etContent.setFocusable(true);
        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();
        replyTargetId = replyId;
        etContent.setHint("回复" + nick);
        SoftKeyboardHelper.showKeyboard(context, etContent);
        // The reply answered is asked for again, so its latest answers show while the answer is written.
        presenter.loadReplyItem(context, replyId, commentId);
    }

    /** A reply as the server has it now: its row (or the row it is answered in) shows it with its answers. */
    @Override
    public void showReplyItem(ProductCommentReplyEntity.ReviewReplyBean.ListBean reply) {
        // Ignored until a comment has loaded, or when no reply came back.
        if (reply == null || currentEntity == null) {
            return;
        }
        // Starts at 1 to skip the header row. The first match wins, and a reply not found in the
        // rows changes nothing.
        for (int i = 1; i < styleBeanArrayList.size(); i++) {
            Object row = styleBeanArrayList.get(i).getObject();
            if (row instanceof ProductCommentReplyEntity.ReviewReplyBean.ListBean
                    && TextUtils.equals(((ProductCommentReplyEntity.ReviewReplyBean.ListBean) row).getId(), reply.getId())) {
                // A top-level reply gets a fresh row wrapping the new object.
                styleBeanArrayList.set(i, new CommentDetailStyleBean(1, reply));
                listAdapter.setData(styleBeanArrayList, currentEntity);
                return;
            }
            if (row instanceof ProductCommentReplyEntity.ReviewReplyBean.ListBean
                    && ((ProductCommentReplyEntity.ReviewReplyBean.ListBean) row).getReplyList() != null) {
                ProductCommentReplyEntity.ReviewReplyBean.ListBean parent = (ProductCommentReplyEntity.ReviewReplyBean.ListBean) row;
                for (int j = 0; j < parent.getReplyList().size(); j++) {
                    if (TextUtils.equals(parent.getReplyList().get(j).getId(), reply.getId())) {
                        // A nested reply is swapped in place inside its parent's list, so the
                        // parent row keeps its position.
                        parent.getReplyList().set(j, reply);
                        listAdapter.setData(styleBeanArrayList, currentEntity);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llComment) {
            // Row 1 is the first reply, just below the comment header.
            rv_replyList.smoothScrollToPosition(1);
        } else if (id == R.id.llPrise) {
            if (currentEntity == null) {
                return;
            }
            // A repeat praise is refused using the local record alone, with no server call.
            if (praiseRecord.getBoolean(currentEntity.getId(), false)) {
                ToastUtils2.show(context, "您已经点过赞了~");
                return;
            }
            doPraise(currentEntity.getId(),true);
        } else if (id == R.id.tv_send) {

            // Blank or whitespace-only text is not sent.
            if (TextUtils.isEmpty(etContent.getText().toString().trim()))
                return;
            hideKeyboard();
            String content = etContent.getText().toString().trim();
            // The field is cleared before the request, so a failed send loses the typed text. The
            // dialog closes in onReplySuccess or onReplyError.
            etContent.setText("");
            dialog.show();
            presenter.sendReply(this, replyTargetId, content);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        findViewById();
        setUp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().l(this);
        new HttpManager().cancelTag(this);
    }

    @Subscribe
    public void onPostEvent(BusEvent event) {
        // Only this event code causes a reload from page 1. All other bus events are ignored.
        if (event.getAction() == 10076) {
            pageIndex = 1;
            firstPage = true;
            presenter.loadReplyList(context, commentId, ppid, 1);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Statistics.getInstance().onStop(this);
    }

    @Override
    public void setUp() {
        initRefresh();
        BusProvider.getInstance().j(this);
        new ProductReplyPresenter(context, this, new ProductCommentReplyApi());

        styleBeanArrayList = new ArrayList<>();
        praiseRecord = context.getSharedPreferences("user_praise_record", Context.MODE_PRIVATE);
        // 创建InputMethodManager实例
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        hideKeyboard();
        // Either id is null if the extra is missing. It is then passed to the presenter as is.
        commentId = getIntent().getStringExtra(EXTRA_ID);
        ppid = getIntent().getStringExtra(EXTRA_PPID);

        rv_replyList.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new CommentDetailListAdapter(context);
        rv_replyList.setAdapter(listAdapter);
        listAdapter.setListener(this);

        // pageIndex is still 1 and firstPage is true here, so the first answer builds the list
        // from scratch.
        presenter.loadReplyList(this, commentId, ppid, pageIndex);
        SoftKeyboardHelper softKeyboardHelper = new SoftKeyboardHelper();
        softKeyboardHelper.observeSoftKeyboard(this, (h, b) -> onKeyboardChanged(h, b));
    }
}
