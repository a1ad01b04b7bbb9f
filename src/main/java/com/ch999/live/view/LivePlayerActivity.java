/*
 * Runs the live room screen for one host. onCreate reads the intent extras, publishes this
 * activity and its staffId in JiujiBaseApplication, then binds views, wires clicks and starts the
 * initial loads through the view model. The public on...Result handlers receive BaseObserverData
 * answers; each one shows a toast and stops on failure, and otherwise renders text or stores what
 * a later click needs. Several buttons depend on stored answers: subscribe on liveUrl, the draw on
 * lottery, the claim on limitCoupon and want on explaining, each enabled by the handler that fills
 * it.
 */
package com.ch999.live.view;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ch999.app.UI.R;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.torvinor.bauhinia.db.IMessage;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The live room of one host (route livePlayer, extras staffId, isProduct, uqid, type; opened by
 * UrlRouter for https://m.shop.example/live/ links). The player is a plain stand-in view; the
 * room's host, products, coupons, notices, quick questions and adverts are loaded through
 * LivePlayerViewModel and shown as handed over, with the stream URL of the host's room code and the
 * limited coupon offer of the room's coupons; follow, like, subscribe (the stream), the draw, the
 * offer's claim, a quick question, 想了解 (the product explained now) and a studio message (audited
 * first) send their requests; the host taps to the hosts' list. Records: the follow prompt's
 * exposure (not following), the entry from a product page (isProduct 1), 想了解 and quick questions.
 */
public class LivePlayerActivity extends BaseAACActivity<LivePlayerViewModel> {
    /**
     * Host id from the staffId extra, 0 when absent; most requests send it.
     */
    private int staffId;
    /**
     * uqid and type come straight from the intent and may be null.
     */
    private String uqid;
    private String type;
    /**
     * Last follow state shown; the follow click chooses its request from it.
     */
    private boolean following;
    /**
     * Set only by onLiveUrlResult and passed to the subscribe request.
     */
    private String liveUrl;
    /**
     * Product whose ppid matched explainingPpid in a product list answer; read by the want button.
     */
    private LiveProductListBean.Product explaining;
    /**
     * Latest draw chance; its batch and type go into the draw request.
     */
    private LiveLotteryChanceBean lottery;
    /**
     * Latest limited-time offer; its ruleCode goes into the claim request.
     */
    private LiveLimitCouponBean limitCoupon;
    private TextView playerText, anchorText, currentText, onlineText, productsText, couponsText, noticesText, extraText, commentsText;
    private LinearLayout questionsList;
    private EditText commentInput;
    private Button followButton, likeButton, subscribeButton, lotteryButton, wantButton, limitButton, sendButton;

    @Override
    public Class<LivePlayerViewModel> getViewModelClass() {
        return LivePlayerViewModel.class;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_live_player);
        // The extras and static references are set before super.onCreate, so they are already in
        // place while the base class runs its own onCreate.
        staffId = getIntent().getIntExtra("staffId", 0);
        uqid = getIntent().getStringExtra("uqid");
        type = getIntent().getStringExtra("type");
        // Other code can reach the open room and its host through these statics; onDestroy clears
        // the activity reference.
        JiujiBaseApplication.livePlayerActivity = this;
        JiujiBaseApplication.livePlayerStaffId = staffId;
        super.onCreate(savedInstanceState);
        findViewById();
        setUp();
        loadData();
        // Only an isProduct extra of 1 records the entry, with isProduct=1 as its parameter map.
        if (getIntent().getIntExtra("isProduct", 0) == 1) {
            viewModel.recordProductEnterPop(this, staffId, Collections.singletonMap("isProduct", "1"));
        }
    }

    @Override
    public void findViewById() {
        playerText = findViewById(R.id.live_player_video);
        anchorText = findViewById(R.id.live_anchor);
        currentText = findViewById(R.id.live_current);
        onlineText = findViewById(R.id.live_online);
        productsText = findViewById(R.id.live_products);
        couponsText = findViewById(R.id.live_coupons);
        noticesText = findViewById(R.id.live_notices);
        questionsList = findViewById(R.id.live_questions);
        extraText = findViewById(R.id.live_extra);
        commentsText = findViewById(R.id.live_comments);
        commentInput = findViewById(R.id.live_comment_input);
        followButton = findViewById(R.id.live_follow);
        likeButton = findViewById(R.id.live_like);
        subscribeButton = findViewById(R.id.live_subscribe);
        lotteryButton = findViewById(R.id.live_lottery);
        wantButton = findViewById(R.id.live_want);
        limitButton = findViewById(R.id.live_limit_claim);
        sendButton = findViewById(R.id.live_comment_send);
    }

    @Override
    public void setUp() {
        // When following, a click sends loadOwnershipState. When not following, it records the
        // prompt click and then sends loadAttentionState. The flag changes only in showFollow,
        // when an answer arrives.
        followButton.setOnClickListener(v -> {
            if (following) {
                viewModel.loadOwnershipState(this, staffId);
            } else {
                viewModel.recordFollowAttentionAlertClick(this, staffId);
                viewModel.loadAttentionState(this, staffId);
            }
        });
        likeButton.setOnClickListener(v -> viewModel.loadOnlineCount(this, staffId, 1));
        anchorText.setOnClickListener(v -> viewModel.loadAnchorInfoList(this, staffId));
        // liveUrl stays null until onLiveUrlResult runs, and that handler also enables this
        // button.
        subscribeButton.setOnClickListener(v -> viewModel.loadSubscribeState(this, liveUrl, staffId));
        // lottery is filled by onLotteryChanceResult, which enables this button; loadData asks for
        // the chance only when the user is logged in.
        lotteryButton.setOnClickListener(v -> viewModel.loadLotteryResult(this, staffId, lottery.getBatch(), lottery.getType()));
        // limitCoupon comes from onLimitCouponResult, which also enables this button.
        limitButton.setOnClickListener(v -> viewModel.loadLimitCouponResult(this, limitCoupon.getRuleCode()));
        wantButton.setOnClickListener(v -> {
            // Records the want action with the explained product's ppid and name, then sends the
            // same interest as a studio message with the 想了解： prefix.
            viewModel.recordProductWantToKnow(this, staffId, "想了解", String.valueOf(explaining.getPpid()), explaining.getName());
            sendStudioMessage("想了解：" + explaining.getName());
        });
        // Sends the input text as typed; the input is cleared only when the message's pass
        // callback runs.
        sendButton.setOnClickListener(v -> sendStudioMessage(commentInput.getText().toString()));
    }

    /** A studio message: the view model has it audited (a logged-in member's) and shows it once passed. */
    private void sendStudioMessage(String text) {
        // The content is JSON such as {"type":"studio","content":"hi"}.
        JSONObject content = new JSONObject();
        content.put("type", "studio");
        content.put("content", text);
        IMessage message = new IMessage();
        message.setContent(content.toJSONString());
        // The login state goes with the message. The pass callback adds a line to the comments:
        // empty comments plus hi give 我：hi, then ok makes it 我：hi and 我：ok on two lines. The
        // callback returns null because its type expects a return value.
        viewModel.checkStudioMessage(this, CommonUtils.isUserLoggedIn(this), message, () -> {
            CharSequence old = commentsText.getText();
            commentsText.setText(old.length() == 0 ? "我：" + text : old + "\n我：" + text);
            commentInput.setText("");
            return null;
        });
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
        // Follow state and draw chances are requested only for a logged-in user.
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
        // Clears the static only if it still points here, so a newer room opened before this one
        // is destroyed keeps its reference.
        if (JiujiBaseApplication.livePlayerActivity == this) {
            JiujiBaseApplication.livePlayerActivity = null;
        }
    }

    /**
     * Shows the answer's error toast and returns true on failure; callers then stop, and most also
     * stop on null data.
     */
    private boolean failed(BaseObserverData<?> data) {
        if (!data.isSucc()) {
            data.toastErrorMsg(this);
            return true;
        }
        return false;
    }

    private void showFollow(boolean follow) {
        // Keeps the flag in step with the label, so the next click sends the matching request.
        following = follow;
        followButton.setText(follow ? R.string.live_followed : R.string.live_follow);
    }

    private void addExtra(String line) {
        // Appends one line, and the first line has no leading newline: A and then B give A and B
        // on two lines.
        CharSequence old = extraText.getText();
        extraText.setText(old.length() == 0 ? line : old + "\n" + line);
    }

    public void onAnchorInfoResult(BaseObserverData<LiveAnchorInfo> data) {
        // The header reads the name, two spaces and the fan count, so X with 12 fans gives X  粉丝
        // 12.
        if (failed(data) || data.getData() == null) return;
        LiveAnchorInfo info = data.getData();
        anchorText.setText(info.getName() + "  粉丝 " + info.getFansCount());
        // Without a room id, the online count and stream URL are not requested, so liveUrl stays
        // null.
        if (info.getRoomId() != null) {
            viewModel.loadOnlineCountByRoom(this, info.getRoomId(), String.valueOf(staffId));
            viewModel.loadLiveUrl(this, info.getRoomId());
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
        // A like's answer carries the same counts and is rendered the same way.
        onOnlineCountResult(data);
    }

    public void onFollowStateResult(BaseObserverData<Boolean> data) {
        if (failed(data)) return;
        // A null answer and a false answer both count as not following.
        showFollow(Boolean.TRUE.equals(data.getData()));
        // The follow prompt's exposure is recorded on every follow-state answer that says not
        // following.
        if (!following) viewModel.recordAttentionAlertExposure(this, staffId);
    }

    public void onAddFansResult(BaseObserverData<Boolean> data) {
        if (failed(data)) return;
        // Only a true answer changes the shown state; false leaves it as it was.
        if (Boolean.TRUE.equals(data.getData())) showFollow(true);
    }

    public void onRemoveFansResult(BaseObserverData<Boolean> data) {
        if (failed(data)) return;
        // Only a true answer marks the host as not followed.
        if (Boolean.TRUE.equals(data.getData())) showFollow(false);
    }

    public void onProductListResult(BaseObserverData<LiveProductListBean> data) {
        // A missing list leaves the previous text in place.
        if (failed(data) || data.getData() == null || data.getData().getList() == null) return;
        StringBuilder text = new StringBuilder();
        for (LiveProductListBean.Product product : data.getData().getList()) {
            if (text.length() > 0) text.append('\n');
            // With explainingPpid 7, the product with ppid 7 is prefixed [讲解中], stored in
            // explaining, and enables the want button; if none match, explaining keeps its earlier
            // value.
            if (product.getPpid() == data.getData().getExplainingPpid()) {
                text.append("[讲解中] ");
                explaining = product;
                wantButton.setEnabled(true);
            }
            text.append(product.getName()).append("  ¥").append(product.getPrice());
        }
        productsText.setText(text);
    }

    public void onCouponsResult(BaseObserverData<LiveCouponDataBean> data) {
        if (failed(data) || data.getData() == null) return;
        StringBuilder text = new StringBuilder();
        StringBuilder codes = new StringBuilder();
        if (data.getData().getData() != null) {
            for (LiveCouponBean coupon : data.getData().getData()) {
                if (text.length() > 0) text.append('\n');
                text.append(coupon.getName()).append("  ¥").append(coupon.getPrice());
                // Builds a comma list with no leading comma, so codes A and B give A,B.
                codes.append(codes.length() > 0 ? "," : "").append(coupon.getRuleCode());
            }
        }
        // The limited offer is requested only when at least one coupon code came.
        if (codes.length() > 0) viewModel.loadLimitCoupon(this, staffId, codes.toString());
        // A dialog's title is added as the last line.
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
        // Old rows are removed first, so each answer replaces the list instead of adding to it.
        questionsList.removeAllViews();
        for (LiveQuestionBean question : data.getData()) {
            TextView row = new TextView(this);
            row.setText(question.getContent());
            row.setOnClickListener(v -> {
                // A tap records the question and then submits it, the same submit call loadData
                // makes for a linked question.
                viewModel.recordQuickQuestion(this, staffId, question.getType(), question.getUqid(), question.getContent());
                viewModel.submitQuestion(this, staffId, question.getUqid(), question.getType());
            });
            questionsList.addView(row);
        }
    }

    public void onQuestionResult(BaseObserverData<Map<String, String>> data) {
        if (failed(data) || data.getData() == null) return;
        // Shows the answer's question entry after the question prefix.
        addExtra("提问：" + data.getData().get("question"));
    }

    public void onAdvPicturesResult(BaseObserverData<List<LiveAdvPictureBean>> data) {
        if (failed(data) || data.getData() == null) return;
        // Only the number of adverts is shown, and an empty list adds nothing.
        if (!data.getData().isEmpty()) addExtra("广告 " + data.getData().size());
    }

    public void onLimitCouponResult(BaseObserverData<LiveLimitCouponBean> data) {
        if (failed(data) || data.getData() == null) return;
        // Kept for the claim button, which this handler enables.
        limitCoupon = data.getData();
        // Name X, price 5 and remain 3 give 限时券：X  ¥5  剩3张.
        addExtra("限时券：" + limitCoupon.getName() + "  ¥" + limitCoupon.getPrice() + "  剩" + limitCoupon.getRemain() + "张");
        limitButton.setEnabled(true);
    }

    public void onLimitCouponReceiveResult(BaseObserverData<LiveLimitCouponResultBean> data) {
        if (failed(data) || data.getData() == null) return;
        addExtra(data.getData().getMessage());
    }

    public void onLotteryChanceResult(BaseObserverData<LiveLotteryChanceBean> data) {
        if (failed(data) || data.getData() == null) return;
        // Kept for the draw button, whose batch and type come from it.
        lottery = data.getData();
        addExtra("抽奖机会 " + lottery.getChance());
        lotteryButton.setEnabled(true);
    }

    public void onLotteryResult(BaseObserverData<LiveLotteryResultBean> data) {
        if (failed(data) || data.getData() == null) return;
        addExtra(data.getData().getPrizeName());
    }

    public void onSubscribeResult(BaseObserverData<Boolean> data) {
        if (failed(data)) return;
        // Only a true answer relabels the button, and nothing here changes it back.
        if (Boolean.TRUE.equals(data.getData())) subscribeButton.setText(R.string.live_subscribed);
    }

    /** The whole answer (the view model hands it on as it came): its data is the stream URL. */
    public void onLiveUrlResult(BaseObserverData<String> data) {
        if (failed(data) || data.getData() == null) return;
        // Parses the answer text as JSON and takes its data field, so {"data":"u"} gives u.
        liveUrl = JSON.parseObject(data.getData()).getString("data");
        // The player text shows the string resource's text, with the URL on the next line.
        playerText.setText(getString(R.string.live_player_standin) + "\n" + liveUrl);
        // Subscribe is enabled here, after liveUrl is set.
        subscribeButton.setEnabled(true);
    }
}
