/*
 * Exposes the live-streaming backend endpoints as one-call request methods. Each method builds a
 * fresh HttpManager request against one of three base URLs and appends the endpoint path, in most
 * cases with a "/v1" suffix. It attaches query, form or JSON parameters, tags the request with the
 * caller's Context and executes it with the supplied callback. The class keeps no state between
 * calls, so the methods may be used in any order, and results reach the caller only through the
 * callbacks.
 */
package live.network;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.live.bean.CurrentAnchorInfo;
import com.ch999.live.bean.LiveAdvPictureBean;
import com.ch999.live.bean.LiveAnchorInfo;
import com.ch999.live.bean.LiveCouponBean;
import com.ch999.live.bean.LiveLimitCouponBean;
import com.ch999.live.bean.LiveLimitCouponResultBean;
import com.ch999.live.bean.LiveLotteryChanceBean;
import com.ch999.live.bean.LiveLotteryResultBean;
import com.ch999.live.bean.LiveNoticeBean;
import com.ch999.live.bean.LiveOnlineCount;
import com.ch999.live.bean.LiveProductListBean;
import com.ch999.live.bean.LiveQuestionBean;
import com.gardevex.baselib.http.HttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveApi {
  /**
   * Base for the store-side endpoints: coupons, products and lottery draws.
   */
  private static final String WEB_BASE_URL = "https://m.shop.example/web/api/";
  /**
   * Base for the IM-service endpoints: hosts, fans, likes, lottery chances, online counts, boards,
   * wishes and question config.
   */
  private static final String IM_BASE_URL = "https://im.shop.example/imservice/api/";
  /**
   * Base used only by auditText.
   */
  private static final String UPLOAD_BASE_URL = "https://upload.media.example/";

  public LiveApi() {}

  /**
   * hasFeatured is sent under the query name "status", not under its own name.
   */
  public void getLiveHostList(Context context, int hasFeatured, JsonCallback<List<LiveAnchorInfo>> listener) {
    HttpManager httpManager = new HttpManager();
    httpManager.get().url(IM_BASE_URL + "live/getLiveHostList" + "/v1").addIntParam("status", hasFeatured).tag(context).build().execute(listener);
  }

  public void getLiveCoupons(Context context, int staffId, JsonCallback<List<LiveCouponBean>> listener) {
    HttpManager httpManager = new HttpManager();
    httpManager.get().url(WEB_BASE_URL + "live/getLiveCoupon" + "/v1").addIntParam("staffId", staffId).tag(context).build().execute(listener);
  }

  /**
   * A POST form carrying only ruleCode; the response is parsed as the limited-coupon result.
   */
  public void sendLimitedCouponCode(Context context, String ruleCode, JsonCallback<LiveLimitCouponResultBean> listener) {
    HttpManager httpManager = new HttpManager();
    httpManager.post().url(WEB_BASE_URL + "products/sendLiveLimitedCouponCode" + "/v1").addParam("ruleCode", ruleCode).tag(context).build().execute(listener);
  }

  public void getCurrentAnchor(Context context, int staffId, JsonCallback<CurrentAnchorInfo> callback) {
    HttpManager httpManager = new HttpManager();
    httpManager.get().url(IM_BASE_URL + "live/getLiveHost" + "/v1").addIntParam("staffId", staffId).tag(context).build()
        .execute(callback);
  }

  /**
   * count is sent as "likeCount", and the reply is parsed as an online count.
   */
  public void thumbsUp(Context context, int anchorId, int count, JsonCallback<LiveOnlineCount> callback) {
    HttpManager httpManager = new HttpManager();
    httpManager.post().url(IM_BASE_URL + "live/thumbsUp" + "/v1").addIntParam("anchorId", anchorId).addIntParam("likeCount", count).tag(context).build()
        .execute(callback);
  }

  public void getLiveHostByStaffId(Context context, int staffId, JsonCallback<LiveAnchorInfo> callback) {
    HttpManager httpManager = new HttpManager();
    httpManager.get().url(IM_BASE_URL + "live/getLiveHostByStaffId" + "/v1").addIntParam("staffId", staffId).tag(context).build()
        .execute(callback);
  }

  /**
   * isFans, addFans and removeFans all send just staffId; the check uses GET, while the add and
   * remove use POST to different paths.
   */
  public void isFans(Context context, int staffId, JsonCallback<Boolean> callback) {
    HttpManager httpManager = new HttpManager();
    httpManager.get().url(IM_BASE_URL + "live/isFans" + "/v1").addIntParam("staffId", staffId).tag(context).build()
        .execute(callback);
  }

  public void addFans(Context context, int staffId, JsonCallback<Boolean> callback) {
    HttpManager httpManager = new HttpManager();
    httpManager.post().url(IM_BASE_URL + "live/addFans" + "/v1").addIntParam("staffId", staffId).tag(context).build()
        .execute(callback);
  }

  public void removeFans(Context context, int staffId, JsonCallback<Boolean> callback) {
    HttpManager httpManager = new HttpManager();
    httpManager.post().url(IM_BASE_URL + "live/removeFans" + "/v1").addIntParam("staffId", staffId).tag(context).build()
        .execute(callback);
  }

  public void getLiveProducts(Context context, int staffId, JsonCallback<LiveProductListBean> callback) {
    HttpManager httpManager = new HttpManager();
    httpManager.get().url(WEB_BASE_URL + "live/getLiveProduct" + "/v1").addIntParam("staffId", staffId).tag(context).build()
            .execute(callback);
  }

  public void addLiveWish(Context context, String wishContent, int staffId, JsonCallback<Boolean> callback) {
    HttpManager httpManager = new HttpManager();
    httpManager.post().url(IM_BASE_URL + "liveWish/addLiveWish" + "/v1").addParam("wishContent", wishContent).addIntParam("staffId", staffId).tag(context).build().execute(callback);
  }

  /**
   * count goes out as "batch" and inviter as "type", both as strings, e.g. batch="1".
   */
  public void drawLottery(Context context, int staffId, String count, String inviter, JsonCallback<LiveLotteryResultBean> callback) {
    HttpManager httpManager = new HttpManager();
    httpManager.post().url(WEB_BASE_URL + "lottery/lottery" + "/v1").addIntParam("staffId", staffId).addParam("batch", count).addParam("type", inviter).tag(context).build()
            .execute(callback);
  }

  public void getLotteryChance(Context context, int staffId, JsonCallback<LiveLotteryChanceBean> callback) {
    HttpManager httpManager = new HttpManager();
    httpManager.get().url(IM_BASE_URL + "live/getLotteryChance" + "/v1").addIntParam("staffId", staffId).tag(context).build()
            .execute(callback);
  }

  /**
   * Unlike most methods here, staffId arrives as a String and is posted as form data together with
   * roomId.
   */
  public void getOnlineCount(Context context, String staffId, String roomId, JsonCallback<LiveOnlineCount> callback) {
    HttpManager httpManager = new HttpManager();
    httpManager.post().url(IM_BASE_URL + "live/getOnlineCount" + "/v1").addParam("staffId", staffId).addParam("roomId", roomId).tag(context).build()
            .execute(callback);
  }

  /**
   * reserveCode is sent under the name "ruleCodes".
   */
  public void getLimitedTimeCoupon(Context context, int staffId, String reserveCode, JsonCallback<LiveLimitCouponBean> callback) {
    HttpManager httpManager = new HttpManager();
    httpManager.get().url(WEB_BASE_URL + "live/getLiveLimitedTimeCoupon" + "/v1").addIntParam("staffId", staffId).addParam("ruleCodes", reserveCode).tag(context).build()
            .execute(callback);
  }

  /**
   * A fixed type of 3 is always sent alongside staffId.
   */
  public void getQuestionConfig(Context context, int staffId, JsonCallback<List<LiveQuestionBean>> callback) {
    HttpManager httpManager = new HttpManager();
    httpManager.get().url(IM_BASE_URL + "liveQuestionConfig/getFromApp" + "/v1").addIntParam("type", 3).addIntParam("staffId", staffId).tag(context).build()
            .execute(callback);
  }

  /**
   * This path has no "/v1" suffix, unlike the other endpoints.
   */
  public void getLiveBoardList(Context context, int staffId, JsonCallback<List<LiveNoticeBean>> callback) {
    HttpManager httpManager = new HttpManager();
    httpManager.get().url(IM_BASE_URL + "liveBoard/getLiveBoardList").addIntParam("staffId", staffId).tag(context).build()
            .execute(callback);
  }

  public void getAdvertisePictures(Context context, int staffId, JsonCallback<List<LiveAdvPictureBean>> callback) {
    HttpManager httpManager = new HttpManager();
    httpManager.get().url(IM_BASE_URL + "liveAdvertiseConfig/list" + "/v1").addIntParam("staffId", staffId).tag(context).build()
        .execute(callback);
  }

  /**
   * Posts a JSON body built with fastjson instead of form fields. staffId is turned into a string
   * by concatenation, so 42 becomes "42". liveId is sent as "type" and code as "uqId".
   */
  public void logEntryLink(Context context, int staffId, String liveId, String code, JsonCallback<String> callback) {
    Map param = new HashMap();
    param.put("staffId", staffId + "");
    param.put("type", liveId);
    param.put("uqId", code);
    HttpManager httpManager = new HttpManager();
    httpManager.postString().url(IM_BASE_URL + "live/logEntryLink" + "/v1").content(JSON.toJSONString(param)).tag(context).build().execute(callback);
  }

  /**
   * The only call using the upload base, and the only one taking a ResponseValidatingCallback; the
   * text is sent as the form field "content".
   */
  public void auditText(Context context, String text, ResponseValidatingCallback<Boolean> callback) {
    HttpManager httpManager = new HttpManager();
    httpManager.post().url(UPLOAD_BASE_URL + "resource-audit/auditText" + "/v1").addParam("content", text).tag(context).build().execute(callback);
  }

}
