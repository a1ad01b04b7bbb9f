package com.ch999.live.view;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ch999.app.UI.R;
import com.ch999.jiujibase.JiujiBaseApplication;
import com.ch999.jiujibase.aacBase.BaseAACActivity;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.live.bean.CurrentAnchorInfo;
import com.ch999.live.bean.LiveAdvPictureBean;
import com.ch999.live.bean.LiveAnchorInfo;
import com.ch999.live.bean.LiveCouponBean;
import com.ch999.live.bean.LiveCouponDataBean;
import com.ch999.live.bean.LiveLimitCouponBean;
import com.ch999.live.bean.LiveLimitCouponResultBean;
import com.ch999.live.bean.LiveLotteryChanceBean;
import com.ch999.live.bean.LiveLotteryResultBean;
import com.ch999.live.bean.LiveNoticeBean;
import com.ch999.live.bean.LiveOnlineCount;
import com.ch999.live.bean.LiveProductListBean;
import com.ch999.live.bean.LiveQuestionBean;
import com.ch999.live.viewMode.LivePlayerViewModel;

import java.util.List;
import java.util.Map;

/**
 * The live room of one host (route livePlayer, extras staffId, isProduct, uqid, type; opened by
 * UrlRouter for https://m.shop.example/live/ links). The player is a plain stand-in view; the
 * room's host, products, coupons, notices, quick questions and adverts are loaded through
 * LivePlayerViewModel and shown as handed over; follow and like buttons send their requests.
 */
public class LivePlayerActivity extends BaseAACActivity<LivePlayerViewModel> {
    private int staffId;
    private String uqid;
    private String type;
    private boolean following;
    private TextView anchorText, currentText, onlineText, productsText, couponsText, noticesText, questionsText, extraText;
    private Button followButton, likeButton;

    @Override
    public Class<LivePlayerViewModel> getViewModelClass() {
        return LivePlayerViewModel.class;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_live_player);
        staffId = getIntent().getIntExtra("staffId", 0);
        uqid = getIntent().getStringExtra("uqid");
        type = getIntent().getStringExtra("type");
        JiujiBaseApplication.livePlayerActivity = this;
        JiujiBaseApplication.livePlayerStaffId = staffId;
        super.onCreate(savedInstanceState);
        findViewById();
        setUp();
        loadData();
    }

    @Override
    public void findViewById() {
        anchorText = findViewById(R.id.live_anchor);
        currentText = findViewById(R.id.live_current);
        onlineText = findViewById(R.id.live_online);
        productsText = findViewById(R.id.live_products);
        couponsText = findViewById(R.id.live_coupons);
        noticesText = findViewById(R.id.live_notices);
        questionsText = findViewById(R.id.live_questions);
        extraText = findViewById(R.id.live_extra);
        followButton = findViewById(R.id.live_follow);
        likeButton = findViewById(R.id.live_like);
    }

    @Override
    public void setUp() {
        followButton.setOnClickListener(v -> {
            if (following) {
                viewModel.loadOwnershipState(this, staffId);
            } else {
                viewModel.recordFollowAttentionAlertClick(this, staffId);
                viewModel.loadAttentionState(this, staffId);
            }
        });
        likeButton.setOnClickListener(v -> viewModel.loadOnlineCount(this, staffId, 1));
    }

    @Override
    public void loadData() {
        viewModel.loadAnchorInfoDetail(this, staffId);
        viewModel.loadCurrentAnchor(this, staffId);
        viewModel.loadProductList(this, staffId);
        viewModel.loadCoupons(this, staffId);
        viewModel.loadNotices(this, staffId);
        viewModel.loadQuestions(this, staffId);
        viewModel.loadAdvPictures(this, staffId);
        if (CommonUtils.isUserLoggedIn(this)) {
            viewModel.loadFollowState(this, staffId);
            viewModel.loadLotteryChance(this, staffId);
        }
        // A link with a question (uqid and type) asks it on entry; without one nothing is sent.
        viewModel.submitQuestion(this, staffId, uqid, type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (JiujiBaseApplication.livePlayerActivity == this) {
            JiujiBaseApplication.livePlayerActivity = null;
        }
    }

    private boolean failed(BaseObserverData<?> data) {
        if (!data.isSucc()) {
            data.toastErrorMsg(this);
            return true;
        }
        return false;
    }

    private void showFollow(boolean follow) {
        following = follow;
        followButton.setText(follow ? R.string.live_followed : R.string.live_follow);
    }

    private void addExtra(String line) {
        CharSequence old = extraText.getText();
        extraText.setText(old.length() == 0 ? line : old + "\n" + line);
    }

    public void onAnchorInfoResult(BaseObserverData<LiveAnchorInfo> data) {
        if (failed(data) || data.getData() == null) return;
        LiveAnchorInfo info = data.getData();
        anchorText.setText(info.getName() + "  粉丝 " + info.getFansCount());
        if (info.getRoomId() != null) {
            viewModel.loadOnlineCountByRoom(this, info.getRoomId(), String.valueOf(staffId));
        }
    }

    public void onCurrentAnchorResult(BaseObserverData<CurrentAnchorInfo> data) {
        if (failed(data) || data.getData() == null) return;
        currentText.setText("正在讲解：" + data.getData().getName());
    }

    public void onOnlineCountResult(BaseObserverData<LiveOnlineCount> data) {
        if (failed(data) || data.getData() == null) return;
        onlineText.setText(data.getData().getOnlineCount() + " 人在线  " + data.getData().getLikeCount() + " 赞");
    }

    public void onThumbsUpResult(BaseObserverData<LiveOnlineCount> data) {
        onOnlineCountResult(data);
    }

    public void onFollowStateResult(BaseObserverData<Boolean> data) {
        if (failed(data)) return;
        showFollow(Boolean.TRUE.equals(data.getData()));
    }

    public void onAddFansResult(BaseObserverData<Boolean> data) {
        if (failed(data)) return;
        if (Boolean.TRUE.equals(data.getData())) showFollow(true);
    }

    public void onRemoveFansResult(BaseObserverData<Boolean> data) {
        if (failed(data)) return;
        if (Boolean.TRUE.equals(data.getData())) showFollow(false);
    }

    public void onProductListResult(BaseObserverData<LiveProductListBean> data) {
        if (failed(data) || data.getData() == null || data.getData().getList() == null) return;
        StringBuilder text = new StringBuilder();
        for (LiveProductListBean.Product product : data.getData().getList()) {
            if (text.length() > 0) text.append('\n');
            if (product.getPpid() == data.getData().getExplainingPpid()) text.append("[讲解中] ");
            text.append(product.getName()).append("  ¥").append(product.getPrice());
        }
        productsText.setText(text);
    }

    public void onCouponsResult(BaseObserverData<LiveCouponDataBean> data) {
        if (failed(data) || data.getData() == null) return;
        StringBuilder text = new StringBuilder();
        if (data.getData().getData() != null) {
            for (LiveCouponBean coupon : data.getData().getData()) {
                if (text.length() > 0) text.append('\n');
                text.append(coupon.getName()).append("  ¥").append(coupon.getPrice());
            }
        }
        if (data.getData().getDialog() != null) {
            text.append('\n').append(data.getData().getDialog().getTitle());
        }
        couponsText.setText(text);
    }

    public void onNoticesResult(BaseObserverData<List<LiveNoticeBean>> data) {
        if (failed(data) || data.getData() == null) return;
        StringBuilder text = new StringBuilder();
        for (LiveNoticeBean notice : data.getData()) {
            if (text.length() > 0) text.append('\n');
            text.append(notice.getContent());
        }
        noticesText.setText(text);
    }

    public void onQuestionListResult(BaseObserverData<List<LiveQuestionBean>> data) {
        if (failed(data) || data.getData() == null) return;
        StringBuilder text = new StringBuilder();
        for (LiveQuestionBean question : data.getData()) {
            if (text.length() > 0) text.append('\n');
            text.append(question.getContent());
        }
        questionsText.setText(text);
    }

    public void onQuestionResult(BaseObserverData<Map<String, String>> data) {
        if (failed(data) || data.getData() == null) return;
        addExtra("提问：" + data.getData().get("question"));
    }

    public void onAdvPicturesResult(BaseObserverData<List<LiveAdvPictureBean>> data) {
        if (failed(data) || data.getData() == null) return;
        if (!data.getData().isEmpty()) addExtra("广告 " + data.getData().size());
    }

    public void onLimitCouponResult(BaseObserverData<LiveLimitCouponBean> data) {
        if (failed(data) || data.getData() == null) return;
        addExtra("限时券：" + data.getData().getName());
    }

    public void onLimitCouponReceiveResult(BaseObserverData<LiveLimitCouponResultBean> data) {
        if (failed(data) || data.getData() == null) return;
        addExtra(data.getData().getMessage());
    }

    public void onLotteryChanceResult(BaseObserverData<LiveLotteryChanceBean> data) {
        if (failed(data) || data.getData() == null) return;
        addExtra("抽奖机会 " + data.getData().getChance());
    }

    public void onLotteryResult(BaseObserverData<LiveLotteryResultBean> data) {
        if (failed(data) || data.getData() == null) return;
        addExtra(data.getData().getPrizeName());
    }

    public void onSubscribeResult(BaseObserverData<Boolean> data) {
        failed(data);
    }

    public void onLiveUrlResult(BaseObserverData<String> data) {
        failed(data);
    }
}
