/*
 * Builds and sends the chat module's HTTP requests. Each method creates a fresh HttpManager
 * request and chooses GET, POST or raw-string POST. It sets a URL made of one of three base
 * addresses plus a path, adds named parameters, tags the request with a context and passes the
 * reply to the caller's JsonCallback. The instance holds only the context and the base URLs, so
 * the methods do not depend on each other and can be called in any order. The one upload that
 * sends a file goes through AppApi instead of HttpManager.
 */
package com.ch999.imjiuji.helper;

import android.content.Context;
import android.net.Uri;

import com.torvinor.bauhinia.entity.IMEvaluateTagBean;
import com.torvinor.bauhinia.entity.IMMyMessage;
import com.torvinor.bauhinia.entity.IMUserComment;
import com.ch999.im.imui.kulakeyboard.data.IMCommonWordsBean;
import com.ch999.imjiuji.model.EmployeeWorkStatusBean;
import com.ch999.imjiuji.model.IMExclusiveWelcomeBean;
import com.ch999.imjiuji.model.IMMyConversation;
import com.ch999.imjiuji.model.IMOrderDataListBean;
import com.ch999.imjiuji.model.IMOrderListNewBean;
import com.ch999.imjiuji.model.IMRankInfo;
import com.ch999.imjiuji.model.IMWatchRecordListNewBean;
import com.ch999.imjiuji.realm.object.IMProductDataBean;
import com.ch999.imjiuji.realm.object.IMStaffInfo;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.jiujibase.data.FileResultBean;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.HttpManager;

import java.io.File;
import java.util.List;

public class IMHttpApi {

    /**
     * Used as the request tag by every HttpManager method except getUserInfo, which tags with its
     * own context argument. It is also passed to AppApi for file uploads.
     */
    public Context context;

    /**
     * The base URLs are public, not final, and read at call time, so reassigning one redirects
     * every later request built from it. getOrderByType uses its own absolute URL and ignores
     * these fields.
     */
    public String imBaseUrl = "https://im.mall.example/imservice/api/";
    public String webBaseUrl = "https://im.mall.example/web/api/im/";
    public String oaBaseUrl = "https://m.mall.example/web/api/oa/";

    public IMHttpApi(Context context) {

        this.context = context;
    }

    /**
     * Posts only the two string fields to the entrance endpoint. The reply is handed over as a
     * String.
     */
    public void uploadEntranceFile(String fromType, String fromId, JsonCallback<String> callback) {
        new HttpManager()
                .post()
                .url(imBaseUrl + "entrance/upload/v1")
                .tag(context)
                .putString("fromType", fromType)
                .putString("fromId", fromId)
                .build()
                .execute(callback);
    }

    /**
     * 调用文件上传接口
     *
     * @param file
     */
    public void uploadFileByUri(File file,Uri uri, JsonCallback<FileResultBean> resultBeanJsonCallback) {
        // The file takes precedence, and the uri is passed only when file is null; if both are
        // null, null is passed on. The upload goes to the "imservice" target through AppApi rather
        // than HttpManager.
        new AppApi().uploadFileWithCollection(context, file==null?uri:file, "imservice", resultBeanJsonCallback);
    }

    /**
     * 客服评价
     *
     * @param staffId     客服id
     * @param star        评分
     * @param tagIds      标签字符串
     * @param dialogueId  会话id
     * @param content     体验建议
     * @param settleStatus 结单状态
     */
    public void addKefuComment(int staffId, int star, String tagIds,String dialogueId, String content, int settleStatus, JsonCallback<String> callback) {
        // Sends six fields. tagIds travels as a single string field, while staffId, star and
        // settleStatus go as ints.
        new HttpManager()
                .post()
                .url(imBaseUrl+"kefu/addKeFuComment/v1")
                .putInt("staffId", staffId)
                .putInt("star", star)
                .putString("tagIds", tagIds)
                .putString("dialogueId", dialogueId)
                .putString("content", content)
                .putInt("settleStatus", settleStatus)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void addOrderInfo(String targetId, int type, int orderId, JsonCallback<String> callback) {
        // Uses GET and sends targetId, type and orderId as its only parameters.
        new HttpManager()
                .get()
                .url(imBaseUrl + "imOrderInfo/addOrderInfo/v1")
                .tag(context)
                .putString("targetId", targetId)
                .putInt("type", type)
                .putInt("orderId", orderId)
                .build()
                .execute(callback);
    }

    /**
     * 关闭会话记录
     */
    public void closeDialogue(JsonCallback<String> callback) {
        // Posts with no parameters, only the URL and the tag.
        new HttpManager()
                .post()
                .url(imBaseUrl + "imDialogueRecord/close/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 删除客服消息
     */
    public void deleteKefuMessage(long ts, JsonCallback<String> callback) {
        // The long timestamp is sent as a string made by concatenation, so 5000000000 becomes
        // "5000000000". putInt could not carry values above the int range like this one.
        new HttpManager()
                .post()
                .url(imBaseUrl + "imMsgStatus/delete/kefu/message/v1")
                .tag(context)
                .putString("deleteTs", "" + ts)
                .build()
                .execute(callback);
    }

    /**
     * @param msgIds 消息id
     */
    public void deleteMessages(String msgIds, JsonCallback<String> callback) {
        // userType goes as the int 0 here, but as the string "0" in recallMessages.
        new HttpManager()
                .post()
                .url(imBaseUrl + "messageTools/delete/messages/v1")
                .tag(context)
                .putInt("userType", 0) //操作人的身份
                .putString("msgIds", msgIds)
                .build()
                .execute(callback);
    }
    /**
     * 当前用户的评论
     *
     */
    public void getCurrentUserComment(JsonCallback<List<IMUserComment>> callback) {
        new HttpManager()
                .get()
                .url(imBaseUrl + "kefu/getCurrentUserComment/v1")
                .tag(context)
                .build()
                .execute(callback);
    }
    /**
     * The userId argument is sent under the key staffId.
     */
    public void getDepartStaffInfo( int userId, JsonCallback<IMUserInfo> callback) {
                new HttpManager()
                .get()
                .url(imBaseUrl + "DepartStaff/getDepartStaffInfo/v1")
                .tag(context)
                .putInt("staffId", userId)
                .build()
                .execute(callback);

    }

    /**
     * Goes to the OA base address rather than the IM one.
     */
    public void getEmployeeWorkStatus(int ch999Id, JsonCallback<EmployeeWorkStatusBean> callback) {
        new HttpManager()
                .get()
                .url(oaBaseUrl + "getEmployeeWorkStatus")
                .tag(context)
                .putInt("ch999Id", ch999Id)
                .build()
                .execute(callback);
    }

    /**
     * The eid argument is sent under the key targetId.
     */
    public void getExclusiveWelcome(String eid,JsonCallback<IMExclusiveWelcomeBean> callback){
        new HttpManager()
                .get()
                .url(imBaseUrl + "mall/kefu/getExclusiveWelecomes/v1")
                .putString("targetId",eid)
                .tag(context)
                .build()
                .execute(callback);
    }
    /**
     * 获取会话列表
     */
    public void getConversationList(JsonCallback<List<IMMyConversation>> callback) {
        new HttpManager()
                .get()
                .url(imBaseUrl + "imSession/newIM/list/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取会话历史记录
     *
     * @param beginTime 开始时间戳
     * @param size      size
     * @param targetId  目标id
     */
    public void getMessageHistory(long beginTime, int size, String targetId, boolean groupFlag, JsonCallback<List<IMMyMessage>> callback) {
        // beginTime is sent as a string for the same long-range reason as deleteKefuMessage. size
        // goes as an int and groupFlag as a boolean.
        new HttpManager()
                .get()
                .url(imBaseUrl + "chatLog/newIM/msg/member/history/v1")
                .putString("beginTime", "" + beginTime)
                .putInt("size", size)
                .putString("targetId", targetId)
                .putBoolean("groupFlag", groupFlag)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 客服评价标签-V2
     *
     * @param result 客服评价返回值
     */
    public void getKefuComments(int result,JsonCallback<List<IMEvaluateTagBean>> callback) {
        // The result argument is sent under the key id.
        new HttpManager()
                .get()
                .url(imBaseUrl + "kefu/getKeFuComment/v2")
                .putInt("id", result)
                .tag(context)
                .build()
                .execute(callback);

    }

    /**
     * 获取商品信息
     *
     * @param ppids 产品id
     * @param type  类型
     */
    public void getProductInfo(String ppids, String type, JsonCallback<List<IMProductDataBean>> callback) {
        // Uses the web base address. ppids is a single string passed as given, and type is sent
        // alongside it.
        new HttpManager()
                .get()
                .url(webBaseUrl + "getProductInfo/v2")
                .tag(context)
                .putString("ppids", ppids)
                .putString("type",type)
                .build()
                .execute(callback);

    }

    /**
     * 获取员工列表
     */
    public void getStaffList(JsonCallback<List<IMStaffInfo>> callback) {
        // Always sends isGoBelieve as true; callers cannot change it.
        new HttpManager()
                .get()
                .url(imBaseUrl + "kefu/staffList")
                .putBoolean("isGoBelieve", true)
                .tag(context)
                .build()
                .execute(callback);
    }
    /**
     * 获取浏览记录
     *
     * @param type tab类型
     */
    public void getBrowsingHistory(String type,int pageNo,JsonCallback<IMWatchRecordListNewBean> callback){
        // The tab value goes under the key tabs. pageNo is passed as given by the list fragment,
        // which counts from 1. The page size is fixed at 20, and the fragment's load-more check
        // relies on the page count returned for it.
        new HttpManager()
                .get()
                .url(webBaseUrl + "getUserBrowsingHistory/v2")
                .putString("tabs",type)
                .putInt("pageNo",pageNo)
                .putInt("pageSize",20)
                .tag(context)
                .build()
                .execute(callback);
    }
    /**
     * The context parameter shadows the field, so this request is tagged with the argument, not
     * with the instance's context. pin is sent as userName and eid as uid.
     */
    public void getUserInfo(Context context,String pin,String eid,JsonCallback<IMUserInfo> callback){
        new HttpManager()
                .get()
                .url(imBaseUrl+"common/mall/getUserInfo")
                .tag(context)
                .putString("userName",pin)
                .putString("uid",eid)
                .build()
                .execute(callback);
    }

    /**
     * 获取用户的订单
     *
     */
    public void getUserOrders(String type,String date,String tabs,int pageNo,JsonCallback<IMOrderListNewBean> callback){
        // The parameter names differ from the keys sent: type goes as business, date as keyword
        // and tabs as status. The page size is fixed at 20.
        new HttpManager()
                .get()
                .url(webBaseUrl + "getUserOrderByType/v2")
                .tag(context)
                .putString("business", type)
                .putString("keyword", date)
                .putString("status", tabs)
                .putInt("pageNo", pageNo)
                .putInt("pageSize", 20)
                .build()
                .execute(callback);

    }
    public void getOrderByType(String eid, JsonCallback<IMOrderDataListBean> callback){
        // Posts eid as the raw request body, with an xservicename header, to a fixed absolute URL
        // that the base URL fields do not affect.
        new HttpManager()
                .postString()
                .url("https://im.mall.example/cloudapi_nc/orderservice/InApi/webOrder/getOrderByTypeAndUserId/v2")
                .tag(context)
                .addHeader("xservicename", "oa-orderservice")
                .content(eid)
                .build()
                .execute(callback);
    }
    /**
     * 获取排队信息
     */
    public void getWaitingNumber(JsonCallback<IMRankInfo> callback) {
        // Carries no parameters; only the URL and the tag are set.
        new HttpManager()
                .get()
                .url(imBaseUrl + "imDialogueRecord/getWaitingNumber/v1")
                .tag(context)
                .build()
                .execute(callback);
    }
    /**
     * The config is handed to the callback as a raw String, to be parsed by the caller.
     */
    public void getClientConfig(JsonCallback<String> callback) {
        new HttpManager()
                .get()
                .url(imBaseUrl + "imHomeConfig/getClientConfig/v1")
                .tag(context)
                .build()
                .execute(callback);

    }

    public void getWelcomeInfo(JsonCallback<String> callback){
        new HttpManager()
                .get()
                .url(imBaseUrl + "HomePage/get/welcome/info/v2")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 放弃排队
     */
    public void giveUpWaiting(JsonCallback<String> callback) {
        // Posts with no parameters. The outcome reaches the caller only through the String
        // callback.
        new HttpManager()
                .post()
                .url(imBaseUrl + "imDialogueRecord/giveUpWaiting/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    //获取快捷话术
    public void getCommonWords(int fatherId, JsonCallback<List<IMCommonWordsBean>> callback) {
        // The fatherId argument is sent under the key type.
        new HttpManager()
                .get()
                .url(imBaseUrl + "imCommonlyUsedWords/getRecords/v1")
                .tag(context)
                .putInt("type", fatherId) //父id
                .build()
                .execute(callback);
    }

    public void recallMessages(String msgIds, JsonCallback<String> callback) {
        // userType goes as the string "0" here, unlike the int sent by deleteMessages.
        new HttpManager()
                .post()
                .url(imBaseUrl + "messageTools/recall/messages/v1")
                .tag(context)
                .putString("userType", "0") //操作人的身份
                .putString("msgIds", msgIds)
                .build()
                .execute(callback);
    }
    /**
     * Posts with no parameters, only the URL and the tag.
     */
    public void reportExclusiveInfo(JsonCallback<String> callback){
        new HttpManager()
                .post()
                .url(imBaseUrl + "member/report/exclusive/info/v2")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 已读消息
     */
    public void setHistoryAsRead(String customerID, String staffId, JsonCallback<String> callback) {
        // staffId is sent as targetId, and customerID is sent as targetType.
        new HttpManager()
                .post()
                .url(imBaseUrl + "imMessageHistory/setHistoryAsRead/v1")
                .tag(context)
                .putString("targetId", staffId)
                .putString("targetType", customerID)
                .build()
                .execute(callback);

    }
}
