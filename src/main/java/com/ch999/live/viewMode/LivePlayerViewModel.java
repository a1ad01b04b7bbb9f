/*
 * Backs the live-room screen: each public load or check method starts one network request, and
 * each request's result is pushed into its own MutableLiveData. The record methods send analytics
 * events through Statistics instead and post nothing. A request's success is wrapped with
 * obtainSuccData and its failure with obtainFailData. The observers registered in observeLiveData
 * then hand each wrapped result to a matching LivePlayerActivity callback. Results reach the
 * screen only after observeLiveData has run, because the private LiveData fields are never
 * exposed. The anchorInfo stream is shared by two loaders, so the view receives whichever of their
 * responses is set last.
 */
package com.ch999.live.viewMode;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvinor.bauhinia.db.IMessage;
import com.torvinor.bauhinia.db.message.Studio;
import com.ch999.jiujibase.aacBase.BaseViewModel;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.ch999.jiujibase.util.JsonCallback;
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
import com.ch999.live.view.LivePlayerActivity;
import com.ch999.statistics.Statistics;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Tools.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.network.LiveApi;
import okhttp3.Call;

/**
 * ViewModel bound to LivePlayerActivity through BaseViewModel, which supplies the view field used
 * both as lifecycle owner and as the target of every result callback.
 */
public class LivePlayerViewModel extends BaseViewModel<LivePlayerActivity> {

    private static final String TAG = "LivePlayerViewModel";
    /**
     * One LiveApi instance per ViewModel carries every live-room request except loadLiveUrl, which
     * builds its own AppApi.
     */
    LiveApi repository = new LiveApi();
    //商品相关
    private MutableLiveData<BaseObserverData<LiveProductListBean>> productList = new MutableLiveData<>();
    //当前讲解主播类型
    private MutableLiveData<BaseObserverData<CurrentAnchorInfo>> currentAnchor = new MutableLiveData<>();
    //主播相关
    private MutableLiveData<BaseObserverData<LiveAnchorInfo>> anchorInfo = new MutableLiveData<>();
    //在线人数
    private MutableLiveData<BaseObserverData<LiveOnlineCount>> onlineCount = new MutableLiveData<>();
    //是否关注
    private MutableLiveData<BaseObserverData<Boolean>> followState = new MutableLiveData<>();
    //关注
    private MutableLiveData<BaseObserverData<Boolean>> attentionResult = new MutableLiveData<>();
    //取消关注
    private MutableLiveData<BaseObserverData<Boolean>> ownershipState = new MutableLiveData<>();
    //优惠券
    private MutableLiveData<BaseObserverData<LiveCouponDataBean>> coupons = new MutableLiveData<>();
    //获取链接
    private MutableLiveData<BaseObserverData<String>> liveUrl = new MutableLiveData<>();
    //公告
    private MutableLiveData<BaseObserverData<List<LiveNoticeBean>>> notices = new MutableLiveData<>();
    //订阅
    private MutableLiveData<BaseObserverData<Boolean>> subscribeResult = new MutableLiveData<>();
    //提问
    private MutableLiveData<BaseObserverData<Map<String, String>>> questionResult = new MutableLiveData<>();
    //点赞
    private MutableLiveData<BaseObserverData<LiveOnlineCount>> onlineCountResult = new MutableLiveData<>();
    //快捷问题
    private MutableLiveData<BaseObserverData<List<LiveQuestionBean>>> questions = new MutableLiveData<>();
    //广告
    private MutableLiveData<BaseObserverData<List<LiveAdvPictureBean>>> advPictures = new MutableLiveData<>();
    //限领优惠券
    private MutableLiveData<BaseObserverData<LiveLimitCouponBean>> limitCoupon = new MutableLiveData<>();
    //限领优惠券领取
    private MutableLiveData<BaseObserverData<LiveLimitCouponResultBean>> limitCouponResult = new MutableLiveData<>();
    //摇奖
    private MutableLiveData<BaseObserverData<LiveLotteryChanceBean>> lotteryChance = new MutableLiveData<>();
    //摇奖
    private MutableLiveData<BaseObserverData<LiveLotteryResultBean>> lotteryResult = new MutableLiveData<>();


    /**
     * Registers one observer per result stream, with the activity as LifecycleOwner. Callbacks
     * therefore arrive only while the activity is at least started, and observers are removed when
     * it is destroyed. A value set while the screen is stopped is delivered once it becomes active
     * again. Calling this twice registers duplicate observers, so each result would reach the view
     * twice.
     */
    @Override
    protected void observeLiveData() {
        // Each lambda forwards to a private handle method rather than to the view directly, so any
        // per-stream processing can be added there without touching the registration list.
        productList.observe(view, data -> handleProductList(data));
        currentAnchor.observe(view, data -> handleCurrentAnchor(data));
        anchorInfo.observe(view, data -> handleAnchorInfo(data));
        onlineCount.observe(view, data -> handleOnlineCount(data));
        followState.observe(view, data -> handleFollowState(data));
        attentionResult.observe(view, data -> handleAttentionResult(data));
        ownershipState.observe(view, data -> handleOwnershipState(data));
        coupons.observe(view, data -> handleCoupons(data));
        liveUrl.observe(view, data -> handleLiveUrl(data));
        notices.observe(view, data -> handleNotices(data));
        subscribeResult.observe(view, data -> handleSubscribeResult(data));
        questionResult.observe(view, data -> handleQuestionResult(data));
        onlineCountResult.observe(view, data -> handleOnlineCountResult(data));
        questions.observe(view, data -> handleQuestions(data));
        advPictures.observe(view, data -> handleAdvPictures(data));
        limitCoupon.observe(view, data -> handleLimitCoupon(data));
        limitCouponResult.observe(view, data -> handleLimitCouponResult(data));
        lotteryChance.observe(view, data -> handleLotteryChance(data));
        lotteryResult.observe(view, data -> handleLotteryResult(data));
    }

    /**
     * Every handle method passes the BaseObserverData through unchanged. Success and failure are
     * told apart by the view, not here.
     */
    private void handleProductList(BaseObserverData<LiveProductListBean> data) {
        view.onProductListResult(data);
    }

    private void handleCurrentAnchor(BaseObserverData<CurrentAnchorInfo> data) {
        view.onCurrentAnchorResult(data);
    }

    private void handleSubscribeResult(BaseObserverData<Boolean> data) {
        view.onSubscribeResult(data);
    }

    private void handleQuestionResult(BaseObserverData<Map<String, String>> data) {
        view.onQuestionResult(data);
    }

    /**
     * The thumbs-up stream and the online-count stream carry the same LiveOnlineCount type, but
     * they are routed to different view callbacks. A count refreshed by loadOnlineCountByRoom
     * never triggers onThumbsUpResult.
     */
    private void handleOnlineCountResult(BaseObserverData<LiveOnlineCount> data) {
        view.onThumbsUpResult(data);
    }

    private void handleQuestions(BaseObserverData<List<LiveQuestionBean>> data) {
        view.onQuestionListResult(data);
    }

    private void handleAdvPictures(BaseObserverData<List<LiveAdvPictureBean>> data) {
        view.onAdvPicturesResult(data);
    }

    private void handleLimitCoupon(BaseObserverData<LiveLimitCouponBean> data) {
        view.onLimitCouponResult(data);
    }

    private void handleLimitCouponResult(BaseObserverData<LiveLimitCouponResultBean> data) {
        view.onLimitCouponReceiveResult(data);
    }

    private void handleLotteryChance(BaseObserverData<LiveLotteryChanceBean> data) {
        view.onLotteryChanceResult(data);
    }

    private void handleLotteryResult(BaseObserverData<LiveLotteryResultBean> data) {
        view.onLotteryResult(data);
    }

    private void handleAnchorInfo(BaseObserverData<LiveAnchorInfo> data) {
        view.onAnchorInfoResult(data);
    }

    private void handleOnlineCount(BaseObserverData<LiveOnlineCount> data) {
        view.onOnlineCountResult(data);
    }

    private void handleFollowState(BaseObserverData<Boolean> data) {
        view.onFollowStateResult(data);
    }

    /**
     * attentionResult holds the outcome of the addFans request made by loadAttentionState, which
     * the view receives as onAddFansResult.
     */
    private void handleAttentionResult(BaseObserverData<Boolean> data) {
        view.onAddFansResult(data);
    }

    /**
     * ownershipState holds the outcome of the removeFans request made by loadOwnershipState, which
     * the view receives as onRemoveFansResult.
     */
    private void handleOwnershipState(BaseObserverData<Boolean> data) {
        view.onRemoveFansResult(data);
    }

    private void handleCoupons(BaseObserverData<LiveCouponDataBean> data) {
        view.onCouponsResult(data);
    }

    private void handleLiveUrl(BaseObserverData<String> data) {
        view.onLiveUrlResult(data);
    }

    private void handleNotices(BaseObserverData<List<LiveNoticeBean>> data) {
        view.onNoticesResult(data);
    }


    /**
     * 埋点：关注弹窗曝光
     */
    public void recordAttentionAlertExposure(Context context, int staffId) {
        // The event value is a JSON object whose staffId is stored as a string. For staffId 42,
        // the value becomes {"staffId":"42"}. The same label is sent both as the recordClickView
        // event name and as the name entry in the map.
        Map<String, Object> map = new HashMap<>();
        map.put("staffId", "" + staffId);
        Map<String, String> b2Map = new HashMap<>();
        b2Map.put("tag", "showAttentionAlert");
        b2Map.put("name", "关注弹窗曝光");
        b2Map.put("value", JSON.toJSONString(map));
        Statistics.getInstance().recordClickView(context, "关注弹窗曝光", b2Map);
    }


    /**
     * 埋点：关注弹窗点击关注
     */
    public void recordFollowAttentionAlertClick(Context context, int staffId) {
        // Same shape as the exposure event but with a different tag. Both events can share one
        // staffId and still stay separable by tag.
        Map<String, Object> map = new HashMap<>();
        map.put("staffId", "" + staffId);
        Map<String, String> b2Map = new HashMap<>();
        b2Map.put("tag", "followAttentionAlertToAdd");
        b2Map.put("name", "关注弹窗点击关注");
        b2Map.put("value", JSON.toJSONString(map));
        Statistics.getInstance().recordClickView(context, "关注弹窗点击关注", b2Map);
    }


    /**
     * Sends a question entry via logEntryLink and posts a map that echoes the request's uqid and
     * type next to the server's string reply. The view can then match the answer to the question
     * that was asked.
     */
    public void submitQuestion(Context context, int liveStaffId, String uqid, String type) {
        // When type or uqid is empty, no request is made and questionResult is not set, so the
        // view gets no callback at all for that call.
        if (StringUtils.isEmpty(type) || StringUtils.isEmpty(uqid)) return;
        repository.logEntryLink(context, liveStaffId, type, uqid, new JsonCallback<String>(context, new CallbackHandler()) {

            @Override
            public void onError(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Exception e, int i10) {
                // Every network failure is wrapped with obtainFailData, so each stream delivers
                // the same BaseObserverData type for both outcomes and the view checks the wrapper
                // rather than catching exceptions.
                questionResult.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@org.jetbrains.annotations.NotNull Object data, @org.jetbrains.annotations.Nullable String s12, @org.jetbrains.annotations.Nullable String s22, int i10) {
                // The callback is declared for String, so the success payload is cast back to
                // String. A payload of another type would throw ClassCastException here.
                String s = (String) data;
                // For uqid "u1", type "t" and a reply "hello", the posted map is {question=hello,
                // uqid=u1, type=t}, with keys fixed by the view's reading of onQuestionResult.
                Map<String, String> result = new HashMap<>();
                result.put("question", s);
                result.put("uqid", uqid);
                result.put("type", type);
                questionResult.setValue(BaseObserverData.obtainSuccData(result));
            }
        });
    }

    /**
     * Sends count through the thumbsUp request for the given staffId and posts the returned
     * LiveOnlineCount to onlineCountResult, which reaches the view as onThumbsUpResult.
     */
    public void loadOnlineCount(Context context, int staffId, int count) {
        repository.thumbsUp(context, staffId, count, new JsonCallback<LiveOnlineCount>(context, new CallbackHandler()) {

            @Override
            public void onError(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Exception e, int i10) {
                onlineCountResult.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@org.jetbrains.annotations.NotNull Object data, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String s22, int i10) {
                // The payload is cast to LiveOnlineCount to match the JsonCallback type parameter.
                LiveOnlineCount o = (LiveOnlineCount) data;
                onlineCountResult.setValue(BaseObserverData.obtainSuccData(o));
            }
        });
    }

    /**
     * Records the bubble that leads from a product page into the live room. The caller's key/value
     * pairs are merged into the event value next to staffId.
     */
    public void recordProductEnterPop(Context context, int staffId, Map<String, String> map) {
        Map<String, Object> valueMap = new HashMap<>();
        valueMap.put("staffId", "" + staffId);
        // putAll runs after staffId is set, so a staffId key in the caller's map replaces the
        // numeric one. For staffId 7 and map {staffId=9, sku=1}, the value is
        // {"staffId":"9","sku":"1"}.
        valueMap.putAll(map);
        Map<String, String> b2Map = new HashMap<>();
        b2Map.put("tag", "liveProductEnterPop");
        b2Map.put("name", "商品页进入直播气泡");
        b2Map.put("value", JSON.toJSONString(valueMap));
        Statistics.getInstance().recordClickView(context, "商品页进入直播气泡", b2Map);
    }

    /**
     * Logs a "want to know" tap on a live product. The staffId, uqid and the two text arguments go
     * into one JSON value under the tag liveProductWantToKnow.
     */
    public void recordProductWantToKnow(Context context, int liveStaffId, String question, String uqid, String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("staffId", "" + liveStaffId);
        map.put("uqid", uqid);
        map.put("question", url);
        map.put("type", question);
        Map<String, String> b2Map = new HashMap<>();
        b2Map.put("tag", "liveProductWantToKnow");
        b2Map.put("name", "直播商品想了解");
        b2Map.put("value", JSON.toJSONString(map));
        Statistics.getInstance().recordClickView(context, "直播商品想了解", b2Map);
    }

    /**
     * Logs a quick-question tap from the comment area. The value JSON holds staffId as a string
     * plus questionId, content and type, under the tag liveCommentQuickQuestion.
     */
    public void recordQuickQuestion(Context context, int liveStaffId, String question, String uqid, String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("staffId", "" + liveStaffId);
        map.put("questionId", uqid);
        map.put("content", url);
        map.put("type", question);
        Map<String, String> b2Map = new HashMap<>();
        b2Map.put("tag", "liveCommentQuickQuestion");
        b2Map.put("name", "直播评论快捷提问");
        b2Map.put("value", JSON.toJSONString(map));
        Statistics.getInstance().recordClickView(context, "直播评论快捷提问", b2Map);
    }

    /**
     * Despite the load prefix, this issues addFans, a follow action, and posts its Boolean outcome
     * to attentionResult. Repeated taps send repeated requests, because nothing here tracks one in
     * flight.
     */
    public void loadAttentionState(Context context, int staffId) {
        repository.addFans(context,staffId, new JsonCallback<Boolean>(context, new CallbackHandler()) {

            @Override
            public void onError(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Exception e, int i10) {
                attentionResult.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@org.jetbrains.annotations.NotNull Object data, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String s22, int i10) {
                Boolean aBoolean = (Boolean) data;
                attentionResult.setValue(BaseObserverData.obtainSuccData(aBoolean));
            }
        });
    }

    /**
     * Issues addLiveWish for the room URL and staffId and posts the server's Boolean to
     * subscribeResult for onSubscribeResult.
     */
    public void loadSubscribeState(Context context, String liveUrl, int staffId) {
        repository.addLiveWish(context, liveUrl, staffId, new JsonCallback<Boolean>(context, new CallbackHandler()) {

            @Override
            public void onError(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Exception e, int i10) {
                subscribeResult.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@org.jetbrains.annotations.NotNull Object data, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String s22, int i10) {
                Boolean aBoolean = (Boolean) data;
                subscribeResult.setValue(BaseObserverData.obtainSuccData(aBoolean));
            }
        });
    }

    // 登录状态下先审核直播间文本消息，审核通过才回调
    public void checkStudioMessage(Context context, Boolean isLogin, IMessage iMessage, n4.a_2 callback) {
        // Only a logged-in user's Studio message is sent for a text audit. Every other message
        // runs the callback at once. isLogin is unboxed here, so it must not be null.
        if (isLogin && Studio.isStudio(iMessage)) {
            Studio studioContent = Studio.from(iMessage);
            // Audits only the content field extracted by Studio.from. Other parts of the message
            // are not checked.
            repository.auditText(context, studioContent.content, new ResponseValidatingCallback<Boolean>(context) {
                @Override
                public void onSucc(Boolean aBoolean, @Nullable String s, @Nullable String s1, int i) {
                    // The callback runs only when the audit returns true. A false result, or the
                    // empty onError below, leaves the message unsent and gives the caller no
                    // signal.
                    if (aBoolean) {
                        callback.invoke();
                    }
                }

                @Override
                public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                }
            });
        } else {
            // Not logged in, or not a Studio message: the callback is invoked synchronously,
            // before this method returns.
            callback.invoke();
        }
    }

    /**
     * Sends a draw request with the room URL and coupon code and posts the LiveLotteryResultBean
     * to lotteryResult, which the view receives as onLotteryResult.
     */
    public void loadLotteryResult(Context context, int staffId, String roomUrl, String couponCode) {
        repository.drawLottery(context, staffId, roomUrl, couponCode, new JsonCallback<LiveLotteryResultBean>(context, new CallbackHandler()) {

            @Override
            public void onError(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Exception e, int i10) {
                lotteryResult.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@org.jetbrains.annotations.NotNull Object data, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String s22, int i10) {
                LiveLotteryResultBean o = (LiveLotteryResultBean) data;
                lotteryResult.setValue(BaseObserverData.obtainSuccData(o));
            }
        });
    }

    /**
     * Fetches the room's advertisement pictures for staffId and posts the list as-is. An empty
     * list is still a success.
     */
    public void loadAdvPictures(Context context, int staffId) {
        repository.getAdvertisePictures(context, staffId, new JsonCallback<List<LiveAdvPictureBean>>(context, new CallbackHandler()) {

            @Override
            public void onError(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Exception e, int i10) {
                advPictures.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@org.jetbrains.annotations.NotNull Object data, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String s22, int i10) {
                // Unchecked cast: the element type is not verified here, so a mismatch would only
                // show when the view reads an element.
                List<LiveAdvPictureBean> liveAdvPictureBeans = (List<LiveAdvPictureBean>) data;
                advPictures.setValue(BaseObserverData.obtainSuccData(liveAdvPictureBeans));
            }
        });
    }

    /**
     * Fetches which anchor is currently presenting for staffId and posts it to currentAnchor for
     * onCurrentAnchorResult.
     */
    public void loadCurrentAnchor(Context context, int staffId) {
        repository.getCurrentAnchor(context, staffId, new JsonCallback<CurrentAnchorInfo>(context, new CallbackHandler()) {

            @Override
            public void onError(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Exception e, int i10) {
                currentAnchor.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@org.jetbrains.annotations.NotNull Object data, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String s22, int i10) {
                CurrentAnchorInfo currentAnchorInfo = (CurrentAnchorInfo) data;
                currentAnchor.setValue(BaseObserverData.obtainSuccData(currentAnchorInfo));
            }
        });
    }

    /**
     * Requests the host list but keeps only its first entry. It writes into the same anchorInfo
     * stream as loadAnchorInfoDetail, so the view cannot tell which loader produced a value.
     */
    public void loadAnchorInfoList(Context context, int liveStaffId) {
        repository.getLiveHostList(context, liveStaffId, new JsonCallback<List<LiveAnchorInfo>>(context, new CallbackHandler()) {

            @Override
            public void onError(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Exception e, int i10) {
                anchorInfo.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@org.jetbrains.annotations.NotNull Object data, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String s22, int i10) {
                List<LiveAnchorInfo> liveAnchorInfos = (List<LiveAnchorInfo>) data;
                // With two hosts returned, only index 0 reaches the view. The rest are dropped.
                if (liveAnchorInfos.size() > 0) {
                    anchorInfo.setValue(BaseObserverData.obtainSuccData(liveAnchorInfos.get(0)));
                } else {
                    // An empty list is still reported as success, but with null data, so
                    // onAnchorInfoResult must handle a successful result that has no anchor.
                    anchorInfo.setValue(BaseObserverData.obtainSuccData(null));
                }
            }
        });
    }

    /**
     * Looks up a limited-time coupon by staffId and couponCode and posts it to limitCoupon for
     * onLimitCouponResult.
     */
    public void loadLimitCoupon(Context context, int staffId, String couponCode) {
        repository.getLimitedTimeCoupon(context, staffId, couponCode, new JsonCallback<LiveLimitCouponBean>(context, new CallbackHandler()) {

            @Override
            public void onError(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Exception e, int i10) {
                limitCoupon.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@org.jetbrains.annotations.NotNull Object data, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String s22, int i10) {
                LiveLimitCouponBean liveLimitCouponBean = (LiveLimitCouponBean) data;
                limitCoupon.setValue(BaseObserverData.obtainSuccData(liveLimitCouponBean));
            }
        });
    }


    /**
     * Uses a fresh AppApi instead of the shared repository, calling getCouponCode with liveCode.
     * Both outcomes land in liveUrl, which the view reads through onLiveUrlResult.
     */
    public void loadLiveUrl(Context context, String liveCode) {
        new AppApi().getCouponCode(context, liveCode, new JsonCallback<String>(context, new CallbackHandler()) {

            @Override
            public void onError(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Exception e, int i10) {
                liveUrl.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@org.jetbrains.annotations.NotNull Object data, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String s22, int i10) {
                String hcCode = (String) data;
                liveUrl.setValue(BaseObserverData.obtainSuccData(s));
            }
        });
    }

    /**
     * Posts a LiveCouponDataBean that combines the parsed coupon list with an optional dialog. The
     * dialog is read from the raw response string, not from the typed payload.
     */
    public void loadCoupons(Context context, int staffId) {
        repository.getLiveCoupons(context, staffId, new JsonCallback<List<LiveCouponBean>>(context, new CallbackHandler()) {

            @Override
            public void onError(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Exception e, int i10) {
                coupons.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@org.jetbrains.annotations.NotNull Object data, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String s22, int i10) {
                List<LiveCouponBean> liveCouponBeans = (List<LiveCouponBean>) data;
                // A new wrapper is built per response, so a dialog from an earlier call never
                // carries over into this one.
                LiveCouponDataBean dataBean = new LiveCouponDataBean();
                try {
                    // Any exception while parsing the raw string or the dialog is swallowed by the
                    // empty catch below. The coupon list is still posted, just without a dialog.
                    JSONObject jsonObject = JSON.parseObject(s);
                    if (jsonObject.containsKey("dialog")) {
                        String dialog = jsonObject.getString("dialog");
                        DialogBean dialogBean = JSON.parseObject(dialog, DialogBean.class);
                        // The dialog is attached only when both title and confirmLink are
                        // non-empty. A dialog with a title but no link is dropped, and getDialog
                        // stays unset.
                        if (!StringUtils.isEmpty(dialogBean.getTitle()) && !StringUtils.isEmpty(dialogBean.getConfirmLink())) {
                            dataBean.setDialog(dialogBean);
                        }
                    }
                } catch (Exception e) {
                }
                // The list is set after the dialog step, so it is posted even when the dialog
                // parsing failed.
                dataBean.setData(liveCouponBeans);
                coupons.setValue(BaseObserverData.obtainSuccData(dataBean));
            }
        });
    }

    /**
     * Fetches one host by staffId and posts it to anchorInfo, the stream loadAnchorInfoList also
     * writes to. When both are in flight, the later response overwrites the earlier one in the
     * view.
     */
    public void loadAnchorInfoDetail(Context context, int liveStaffId) {
        repository.getLiveHostByStaffId(context, liveStaffId, new JsonCallback<LiveAnchorInfo>(context, new CallbackHandler()) {

            @Override
            public void onError(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Exception e, int i10) {
                anchorInfo.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@org.jetbrains.annotations.NotNull Object data, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String s22, int i10) {
                LiveAnchorInfo liveAnchorInfo = (LiveAnchorInfo) data;
                anchorInfo.setValue(BaseObserverData.obtainSuccData(liveAnchorInfo));
            }
        });
    }

    /**
     * Claims a limited-time coupon via sendLimitedCouponCode. It takes only couponCode, and posts
     * the LiveLimitCouponResultBean to limitCouponResult for onLimitCouponReceiveResult.
     */
    public void loadLimitCouponResult(Context context, String couponCode) {
        repository.sendLimitedCouponCode(context, couponCode, new JsonCallback<LiveLimitCouponResultBean>(context, new CallbackHandler()) {

            @Override
            public void onError(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Exception e, int i10) {
                limitCouponResult.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@org.jetbrains.annotations.NotNull Object data, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String s22, int i10) {
                LiveLimitCouponResultBean liveLimitCouponResultBean = (LiveLimitCouponResultBean) data;
                limitCouponResult.setValue(BaseObserverData.obtainSuccData(liveLimitCouponResultBean));
            }
        });
    }

    /**
     * Fetches the room's notice board list for staffId and posts it to notices for
     * onNoticesResult.
     */
    public void loadNotices(Context context, int staffId) {
        repository.getLiveBoardList(context, staffId, new JsonCallback<List<LiveNoticeBean>>(context, new CallbackHandler()) {

            @Override
            public void onError(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Exception e, int i10) {
                notices.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@org.jetbrains.annotations.NotNull Object data, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String s22, int i10) {
                List<LiveNoticeBean> liveNoticeBeans = (List<LiveNoticeBean>) data;
                notices.setValue(BaseObserverData.obtainSuccData(liveNoticeBeans));
            }
        });
    }

    /**
     * Fetches the live room's product list for staffId and posts the LiveProductListBean to
     * productList for onProductListResult.
     */
    public void loadProductList(Context context, int staffId) {
        repository.getLiveProducts(context, staffId, new JsonCallback<LiveProductListBean>(context, new CallbackHandler()) {

            @Override
            public void onError(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Exception e, int i10) {
                productList.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@org.jetbrains.annotations.NotNull Object data, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String s22, int i10) {
                LiveProductListBean liveProductListBean = (LiveProductListBean) data;
                productList.setValue(BaseObserverData.obtainSuccData(liveProductListBean));
            }
        });
    }

    /**
     * Asks how many lottery chances the user has in this room and posts the bean to lotteryChance
     * for onLotteryChanceResult.
     */
    public void loadLotteryChance(Context context, int staffId) {
        repository.getLotteryChance(context, staffId, new JsonCallback<LiveLotteryChanceBean>(context, new CallbackHandler()) {

            @Override
            public void onError(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Exception e, int i10) {
                lotteryChance.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@org.jetbrains.annotations.NotNull Object data, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String s22, int i10) {
                LiveLotteryChanceBean liveLotteryChanceBean = (LiveLotteryChanceBean) data;
                lotteryChance.setValue(BaseObserverData.obtainSuccData(liveLotteryChanceBean));
            }
        });
    }

    /**
     * Unlike the other loaders, staffId arrives here as a String. Both identifiers are forwarded
     * to getOnlineCount, and the count is posted to onlineCount, not to the thumbs-up stream.
     */
    public void loadOnlineCountByRoom(Context context, String liveRoomId, String staffId) {
        repository.getOnlineCount(context, staffId, liveRoomId, new JsonCallback<LiveOnlineCount>(context, new CallbackHandler()) {

            @Override
            public void onError(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Exception e, int i10) {
                onlineCount.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@org.jetbrains.annotations.NotNull Object data, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String s22, int i10) {
                LiveOnlineCount liveOnlineCount = (LiveOnlineCount) data;
                onlineCount.setValue(BaseObserverData.obtainSuccData(liveOnlineCount));
            }
        });
    }

    /**
     * Loads the configured quick questions for staffId. The list is posted to questions, and the
     * view's picks are later logged by recordQuickQuestion.
     */
    public void loadQuestions(Context context, int staffId) {
        repository.getQuestionConfig(context, staffId, new JsonCallback<List<LiveQuestionBean>>(context, new CallbackHandler()) {

            @Override
            public void onError(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Exception e, int i10) {
                questions.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@org.jetbrains.annotations.NotNull Object data, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String s22, int i10) {
                List<LiveQuestionBean> liveQuestionBeans = (List<LiveQuestionBean>) data;
                questions.setValue(BaseObserverData.obtainSuccData(liveQuestionBeans));
            }
        });
    }

    /**
     * Queries isFans for staffId and posts the Boolean follow state to followState. This only
     * reads the state, unlike loadAttentionState and loadOwnershipState, which change it.
     */
    public void loadFollowState(Context context, int staffId) {
        repository.isFans(context, staffId, new JsonCallback<Boolean>(context, new CallbackHandler()) {

            @Override
            public void onError(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Exception e, int i10) {
                followState.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@org.jetbrains.annotations.NotNull Object data, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String s22, int i10) {
                Boolean aBoolean = (Boolean) data;
                followState.setValue(BaseObserverData.obtainSuccData(aBoolean));
            }
        });
    }

    /**
     * Issues removeFans for staffId, an unfollow action, and posts its Boolean outcome to
     * ownershipState, delivered to the view as onRemoveFansResult.
     */
    public void loadOwnershipState(Context context, int staffId) {
        repository.removeFans(context, staffId, new JsonCallback<Boolean>(context, new CallbackHandler()) {

            @Override
            public void onError(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Exception e, int i10) {
                ownershipState.setValue(BaseObserverData.obtainFailData(e));
            }

            @Override
            public void onSucc(@org.jetbrains.annotations.NotNull Object data, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String s22, int i10) {
                Boolean aBoolean = (Boolean) data;
                ownershipState.setValue(BaseObserverData.obtainSuccData(aBoolean));
            }
        });
    }

}
