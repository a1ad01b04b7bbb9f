/*
 * Wraps user-account, browsing, collection, recharge, cart and settings endpoints, plus WeChat
 * OAuth and user-info calls, as one-shot HTTP requests built with HttpManager. Each method picks a
 * verb and a body style: get() or post() with query or form params, or postString() with a JSON
 * string or map body. It appends a path to apiBaseUrl or uses its own full URL, tags the request
 * (usually with the caller's Context) and hands the response to a callback. The methods share no
 * mutable state; beyond their arguments they read only the BaseInfo singleton (user id, sign
 * ticket) and Build.VERSION. Methods taking a DataResponse adapt a JsonCallback to it, and two of
 * them drop every error except an authentication failure.
 */
package com.ch999.user.request;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.CopyWriteListData;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.ch999.user.model.ClipboardPermissionInfo;
import com.ch999.user.model.CollectionsOrHistoriesData;
import com.ch999.user.model.CommitOrderRequestEntity;
import com.ch999.user.model.IphoneVipBean;
import com.ch999.user.model.NewUserCenterData;
import com.ch999.user.model.RechargeListEntity;
import com.ch999.user.model.ServiceStaffBean;
import com.ch999.user.model.UserMyInfoData;
import com.ch999.util.WXData;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.baselib.http.callback.HttpCallback;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.http.iface.DataResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class UserApi2 {
    /**
     * Shared prefix that ends in a slash, so each path appended below starts without one. The
     * WeChat, rent-cart, credit-audit and head-by-WeChat calls bypass it with their own full URLs.
     */
    private static final String apiBaseUrl = "https://m.mall.example/web/api/";


    /**
     * 提交意见接口
     */
    public void submitOpinion(Activity activity, String comment, String contact, HttpCallback<String> callback) {
        // The body is a JSON object serialized with fastjson's toJSONString and sent as a raw
        // string through postString(), unlike the form-param post() calls. systemVersion is the
        // Android release string from Build.VERSION.RELEASE, not an API level number.
        JSONObject object = new JSONObject();
        object.put("contact", contact);
        object.put("comment", comment);
        object.put("systemVersion", Build.VERSION.RELEASE);
        new HttpManager()
                .postString()
                .url(apiBaseUrl + "clientComments/giveOpinion")
                .content(object.toJSONString())
                .tag(activity)
                .build()
                .execute(callback);
    }

    /**
     * 获取剪切板开关状态
     */
    public void getClipboardSwitch (ResponseValidatingCallback<ClipboardPermissionInfo> callback) {
        // Unlike the other methods this takes no Context, so the request is tagged with whatever
        // a_2.P() returns. A ResponseValidatingCallback receives the result parsed as
        // ClipboardPermissionInfo.
        new HttpManager()
                .get()
                .url(apiBaseUrl + "member/getUserClipboardSwitch/v1")
                .tag(com.blankj.utilcode.util.a_2.P())
                .build()
                .execute(callback);
    }


    /**
     * 发送修改邮箱的验证码
     */
    public void sendUpdateEmailCode(Context context, String email, String password, JsonCallback<String> callback) {
        // The account password is sent alongside the new email in the same POST, so a caller must
        // have both before a code can be requested.
        new HttpManager()
                .post()
                .url(apiBaseUrl + "sendUpdateEmailVerifyCode/v1")
                .addParam("email", email)
                .addParam("password", password)
                .tag(context)
                .build()
                .execute(callback);
    }


    /**
     * 修改绑定手机号之发送验证码
     */
    public void sendUpdateMobileCode(Context context, String mobile, JsonCallback<String> callback) {
        // Only the mobile param is sent here; updateMobile, by contrast, also needs payPwd and
        // verifyCode.
        new HttpManager()
                .post()
                .url(apiBaseUrl + "user/sendUpdateMobileVerifyCode/v1")
                .addParam("mobile", mobile)
                .tag(context)
                .build()
                .execute(callback);
    }


    /**
     * 提交充值订单
     */
    public void submitRechargeOrder(Context context, String phone, String rechargePrice, ResponseValidatingCallback<CommitOrderRequestEntity> callback) {
        // rechargePrice is passed as a String, so the amount reaches the server exactly as the
        // caller formatted it, e.g. "50" or "50.00". The result is parsed as
        // CommitOrderRequestEntity.
        new HttpManager()
                .post()
                .url(apiBaseUrl + "recharge/submitRechargeOrder/v1")
                .addParam("phone", phone)
                .addParam("rechargePrice", rechargePrice)
                .tag(context)
                .build()
                .execute(callback);
    }


    /**
     * 更新绑定手机号
     */
    public void updateMobile(Context context, String newMobile, String payPwd, String verifyCode, JsonCallback<String> callback) {
        // All three values go as form params of one POST. The password here is the pay password
        // (payPwd), distinct from the oldPwd that updatePassword sends.
        new HttpManager()
                .post()
                .url(apiBaseUrl + "user/updateMobile/v1")
                .addParam("newMobile", newMobile)
                .addParam("payPwd", payPwd)
                .addParam("verifyCode", verifyCode)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 更新个人信息
     */
    public void updateMyInfo(Context context, String body, JsonCallback<String> callback) {
        // The body is posted verbatim, so the caller must already have serialized the changed
        // fields into the format the endpoint expects. updateUserInfo instead sends a single field
        // as form params.
        new HttpManager()
                .postString()
                .url(apiBaseUrl + "user/updateMyInfo/v1")
                .content(body)
                .tag(context)
                .build()
                .execute(callback);
    }


    /**
     * 修改密码
     */
    public void updatePassword(Context context, String oldPwd, String newPwd, String verifyCode, JsonResponseCallback<String> callback) {
        // Targets the v2 path. The old password, new password and verification code all go as form
        // params, and the reply comes through a JsonResponseCallback rather than the JsonCallback
        // most methods here use.
        new HttpManager()
                .post()
                .url(apiBaseUrl + "user/updatePassword/v2")
                .addParam("oldPwd", oldPwd)
                .addParam("newPwd", newPwd)
                .addParam("verifyCode", verifyCode)
                .tag(context)
                .build()
                .execute(callback);
    }


    /**
     * 更新头像
     */
    public void updateAvatar(Context context, String avatar, JsonResponseCallback<String> callback) {
        // avatar is sent as a single string form param; this method uploads no image data itself.
        new HttpManager()
                .post()
                .url(apiBaseUrl + "user/updateAvatar/v1")
                .addParam("avatar", avatar)
                .tag(context)
                .build()
                .execute(callback);
    }


    /**
     * 获取用户微信信息
     */
    public void getWeixinUserInfo(Context context, String accessToken, String openId, JsonResponseCallback<WXData> callback) {
        // Calls WeChat's user-info endpoint directly, bypassing apiBaseUrl, with the caller's
        // access token and openid as query params, and parses the reply into WXData.
        new HttpManager()
                .get()
                .url("https://api.weixin.qq.com/sns/userinfo")
                .addParam("access_token", accessToken)
                .addParam("openid", openId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 添加到购物车
     */
    public void addToTmpBasket(Context context, int ppId, int count, JsonCallback<String> callback) {
        // addIntParam sends ppId under the lowercase key ppid and count unchanged. Neither is
        // range-checked, so zero or negative values reach the server as they are.
        new HttpManager()
                .post()
                .url(apiBaseUrl + "tmpBasket/add/v1")
                .addIntParam("ppid", ppId)
                .addIntParam("count", count)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取二维码
     */
    public void getQrCode(Context context, String url, ResponseValidatingCallback<String> callback) {
        // The target URL goes out as a plain query param, and the QR code comes back as a String
        // through the validating callback.
        new HttpManager()
                .get()
                .url(apiBaseUrl + "open/qrCode")
                .addParam("url", url)
                .tag(context)
                .build()
                .execute(callback);
    }


    /**
     * 租赁加入购物车
     */
    public void addToRentCart(Context context, int ppId, ResponseValidatingCallback<String> callback) {
        // The map is raw-typed so it can hold both the empty-string id and the boxed int ppId;
        // capacity 2 matches its two entries. mapContent sends it as the postString body to the
        // rent service's own full URL.
        HashMap hashMap = new HashMap(2);
        hashMap.put("id", "");
        hashMap.put("ppId", ppId);
        new HttpManager()
                .postString()
                .url("https://m.mall.example/rent/api/rentcart/addToRentCart")
                .mapContent(hashMap)
                .tag(context)
                .build()
                .execute(callback);
    }


    /**
     * 更换微信头像
     */
    public void updateHeadByWx(Context context, String unionId, String headUrl, JsonResponseCallback<String> callback) {
        // The handler picks its action from act=ChangeHeadByWx. t is the current epoch
        // milliseconds, so two calls share a URL only if made in the same millisecond.
        new HttpManager()
                .get()
                .url("https://m.mall.example/app/3_0/UserOptionHandler.ashx")
                .addParam("act", "ChangeHeadByWx")
                .addParam("UnionId", unionId)
                .addParam("headUrl", headUrl)
                .addParam("t", String.valueOf(new Date().getTime()))
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 判断是否设置支付密码
     */
    public void checkHavePayPwd(Context context, JsonCallback<Boolean> callback) {
        // No params are sent, so this method does not choose which account is checked; the reply
        // is parsed as a Boolean.
        new HttpManager()
                .get()
                .url(apiBaseUrl + "order/checkHavePayPwd/v1")
                .tag(context)
                .build()
                .execute(callback);
    }


    /**
     * 清空所有浏览历史
     */
    public void cleanBrowsingHistory(Context context, JsonCallback<Boolean> callback) {
        // Clears every entry with a body-less POST. To remove only selected entries, use
        // deleteBrowseBatch or deleteBrowse.
        new HttpManager()
                .post()
                .url(apiBaseUrl + "userBrowse/clean/v2")
                .tag(context)
                .build()
                .execute(callback);
    }


    /**
     * 清空所有的关注
     */
    public void cleanMyCollection(Context context, JsonCallback<Boolean> callback) {
        // A body-less POST like cleanBrowsingHistory, but on the user path; it also answers with a
        // Boolean.
        new HttpManager()
                .post()
                .url(apiBaseUrl + "user/cleanMyCollection/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 删除浏览历史(批量删除)
     */
    public void deleteBrowseBatch(Context context, String ids, JsonCallback<Boolean> callback) {
        // The whole ids string goes under the same key id that deleteBrowse uses for one entry, so
        // the two differ only by path. How several ids are joined is left to the caller.
        new HttpManager()
                .post()
                .url(apiBaseUrl + "userBrowse/deleteBatch/v2")
                .addParam("id", ids)
                .tag(context)
                .build()
                .execute(callback);
    }


    /**
     * 删除浏览历史
     */
    public void deleteBrowse(Context context, String id, JsonCallback<Boolean> callback) {
        // Single-entry counterpart of deleteBrowseBatch, using the same id key on the delete path.
        new HttpManager()
                .post()
                .url(apiBaseUrl + "userBrowse/delete/v2")
                .addParam("id", id)
                .tag(context)
                .build()
                .execute(callback);
    }


    /**
     * 取消关注
     */
    public void deleteMyCollection(Context context, String collectionId, JsonCallback<Boolean> callback) {
        // The id is sent as collectionId; cleanMyCollection clears the whole list instead.
        new HttpManager()
                .post()
                .url(apiBaseUrl + "user/deleteMyCollection/v1")
                .addParam("collectionId", collectionId)
                .tag(context)
                .build()
                .execute(callback);
    }


    /**
     * 我的浏览历史
     */
    public void getBrowsingHistory(Context context, int page, int pageSize, JsonCallback<CollectionsOrHistoriesData> callback) {
        // The paging keys here are page and pageSize, while getMyCollections uses current and size
        // for the same CollectionsOrHistoriesData result. The two calls therefore cannot share
        // paging params without mapping the names.
        new HttpManager()
                .get()
                .url(apiBaseUrl + "member/browsingHistory/v3")
                .addIntParam("page", page)
                .addIntParam("pageSize", pageSize)
                .tag(context)
                .build()
                .execute(callback);
    }


    /**
     * 发送注册验证码
     */
    public void sendRegisterVerifyCode(Context context, JsonCallback<String> callback) {
        // A bare GET: no phone number or other param is sent, and the response is a String.
        new HttpManager()
                .get()
                .url(apiBaseUrl + "user/registerSendVerify/v3")
                .tag(context)
                .build()
                .execute(callback);
    }


    /**
     * 我的关注列表
     */
    public void getMyCollections(Context context, int current, int size, JsonCallback<CollectionsOrHistoriesData> callback) {
        // current and size are this endpoint's paging keys; both are sent as int params with no
        // checks.
        new HttpManager()
                .get()
                .url(apiBaseUrl + "user/getMyCollectionByUserId/v1")
                .addIntParam("current", current)
                .addIntParam("size", size)
                .tag(context)
                .build()
                .execute(callback);
    }


    /**
     * iphoneVip首页
     */
    public void getIphoneVipIndex(Context context, DataResponse callback) {
        // Adapts the library callback to the caller's DataResponse. The JsonCallback parses the
        // reply as IphoneVipBean, and each outcome is forwarded as onFail or onSucc.
        new HttpManager()
                .get()
                .url(apiBaseUrl + "iphoneVip/index/v1")
                .tag(context)
                .build()
                .execute(new JsonCallback<IphoneVipBean>(context, new CallbackHandler()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // e.getMessage() can be null, and onFail then receives null.
                        callback.onFail(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object data, String msg, String tag, int total) {
                        // Only the parsed data is passed on; msg, tag and total are dropped.
                        callback.onSucc(data);
                    }
                });
    }


    /**
     * 个人信息
     */
    public void getMyInfo(Context context, JsonCallback<UserMyInfoData> callback) {
        // userId is read from the BaseInfo singleton at call time, so the request uses whichever
        // user is stored when the method runs. A null getInfo() would throw before the request is
        // built.
        new HttpManager()
                .get()
                .url(apiBaseUrl + "user/getMyInfo/v1")
                .addParam("userId", BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }


    /**
     * 个人中心首页数据
     */
    public void getUserCenterIndex(Context context, DataResponse callback) {
        new HttpManager()
                .get()
                .url(apiBaseUrl + "member/index/v4")
                .tag(context)
                .build()
                .execute(new JsonCallback<NewUserCenterData>(context, new CallbackHandler()) {
                    // Any error whose message lacks the re-login text, or is null, is dropped, so
                    // the caller gets neither onFail nor onSucc. For example, a timeout leaves the
                    // caller with no callback at all.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 只有鉴权失败时才通知失败
                        if (e.getMessage() != null && e.getMessage().contains("鉴权失败，需要重新登录")) {
                            callback.onFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onSucc(Object data, String msg, String tag, int total) {
                        // On success only the parsed NewUserCenterData object is handed on.
                        callback.onSucc(data);
                    }
                });
    }


    /**
     * 设置页面文案
     */
    public void getSettingCopyWriting(Context context, DataResponse callback) {
        // moduleId and pageId are fixed to the member module's setting page, so only that page's
        // copy is fetched. The reply parses to a list of nested ItemsBean entries.
        new HttpManager()
                .get()
                .url(apiBaseUrl + "pageContent/query/list/v1")
                .addParam("moduleId", "m-member")
                .addParam("pageId", "setting")
                .tag(context)
                .build()
                .execute(new JsonCallback<List<CopyWriteListData.ItemsBeanX.ItemsBean>>(context, new CallbackHandler()) {
                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                        callback.onFail(e.getMessage());
                    }

                    @Override
                    public void onSucc(@NotNull Object data, @Nullable String msg, @Nullable String tag, int total) {
                        callback.onSucc(data);
                    }
                });
    }


    /**
     * 话费面值列表
     */
    public void getRechargeList(Context context,String phone, ResponseValidatingCallback<RechargeListEntity> callback) {
        // Sends phone as a query param and parses the reply into RechargeListEntity; a blank phone
        // is not caught here.
        new HttpManager()
                .get()
                .url(apiBaseUrl + "recharge/getRechargeList/v1")
                .addParam("phone",phone)
                .tag(context)
                .build()
                .execute(callback);
    }


    /**
     * 售后保障列表
     */
    public void getCallUsStaffList(Context context, DataResponse callback) {
        // Same adapter shape as getIphoneVipIndex: every error is forwarded, and success data is a
        // List of ServiceStaffBean.
        new HttpManager()
                .get()
                .url(apiBaseUrl + "order/callUs/v1")
                .tag(context)
                .build()
                .execute(new JsonCallback<List<ServiceStaffBean>>(context, new CallbackHandler()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onFail(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object data, String msg, String tag, int total) {
                        callback.onSucc(data);
                    }
                });
    }


    /**
     * 设置首页
     */
    public void getSettingIndex(Context context, DataResponse callback) {
        // Parses into NewUserCenterData like getUserCenterIndex and filters errors the same way.
        new HttpManager()
                .get()
                .url(apiBaseUrl + "member/settingIndex/v1")
                .tag(context)
                .build()
                .execute(new JsonCallback<NewUserCenterData>(context, new CallbackHandler()) {
                    // Only the re-login failure reaches the caller. Any other error, including one
                    // with a null message, produces no callback.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 只有鉴权失败时才通知失败
                        if (e.getMessage() != null && e.getMessage().contains("鉴权失败，需要重新登录")) {
                            callback.onFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onSucc(Object data, String msg, String tag, int total) {
                        callback.onSucc(data);
                    }
                });
    }


    /**
     * 获取微信Token
     */
    public void getWeixinAccessToken(Context context, String appId, String secret, String code, JsonResponseCallback<String> callback) {
        // Calls WeChat's OAuth token endpoint directly. appId, secret and the authorization code
        // go as query params with the fixed grant_type authorization_code, and the raw reply
        // arrives as a String for the caller to parse.
        new HttpManager()
                .get()
                .url("https://api.weixin.qq.com/sns/oauth2/access_token")
                .addParam("appid", appId)
                .addParam("secret", secret)
                .addParam("code", code)
                .addParam("grant_type", "authorization_code")
                .tag(context)
                .build()
                .execute(callback);
    }


    /**
     * 获取用户 token code
     */
    public void getUserTokenCode(Context context, JsonCallback<String> callback) {
        // A bare GET; the token code comes back as a String.
        new HttpManager()
                .get()
                .url(apiBaseUrl + "member/getUserTokenCode/v2")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 验证用户是否有密码
     */
    public void checkPasswordIsNull(Context context, JsonResponseCallback<String> callback) {
        // The reply is a String, not a Boolean as in checkHavePayPwd, so the caller must interpret
        // its content.
        new HttpManager()
                .get()
                .url(apiBaseUrl + "user/checkPasswordIsNull/v1")
                .tag(context)
                .build()
                .execute(callback);
    }


    /**
     * 获取白条授信审核详情
     */
    public void getCreditAuditDetail(Context context, JsonResponseCallback<String> callback) {
        // The sign ticket is URL-encoded before addParam, and the member id is sent under the key
        // ch999MemberID to the credit service's full URL. Both values come from BaseInfo at call
        // time.
        try {
            new HttpManager()
                    .get()
                    .url("https://credit.mall.example/api/creditAuditApi/detail")
                    .addParam("signTicket", URLEncoder.encode(BaseInfo.getInstance(context).getInfo().getSignTicket(), "UTF-8"))
                    .addParam("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                    .tag(context)
                    .build()
                    .execute(callback);
        } catch (UnsupportedEncodingException e) {
            // Every Java runtime must support UTF-8, so this branch should not run. If it did, no
            // request would be sent and callback would never be called.
            e.printStackTrace();
        }
    }


    /**
     * 发送会员等级升级通知
     */
    public void sendMemberUpgradeNotify(Context context) {
        // Fire-and-forget: there is no callback parameter, and the response type is Object, so any
        // payload is accepted. Both outcomes are only logged.
        new HttpManager()
                .post()
                .url(apiBaseUrl + "memberUpgradeNotify/send/v1")
                .tag(context)
                .build()
                .execute(new JsonCallback<Object>(context, new CallbackHandler()) {
                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                        Logger.log(e.getMessage());
                    }

                    @Override
                    public void onSucc(@NotNull Object data, @Nullable String msg, @Nullable String tag, int total) {
                        // Logs the server's msg; the parsed data is discarded.
                        Logger.log(msg);
                    }
                });
    }
    /**
     * 刷新会员数据：asks the server to bring the member's level, points and counts up to date as the
     * user centre loads them again; as with sendMemberUpgradeNotify, the answer is only logged.
     */
    public void refresh(Context context) {
        new HttpManager()
                .post()
                .url(apiBaseUrl + "member/refresh/v1")
                .tag(context)
                .build()
                .execute(new JsonCallback<Object>(context, new CallbackHandler()) {
                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                        Logger.log(e.getMessage());
                    }

                    @Override
                    public void onSucc(@NotNull Object data, @Nullable String msg, @Nullable String tag, int total) {
                        // Only msg is logged; the parsed data object is dropped, and the caller
                        // has no way to learn the outcome.
                        Logger.log(msg);
                    }
                });
    }

    /**
     * 微信授权码换取微信信息
     */
    public void getWxInfo(Context context, String code, JsonCallback<String> callback) {
        // Passes the WeChat authorization code to the backend rather than to WeChat directly,
        // unlike getWeixinAccessToken, so this path takes no appId or secret.
        new HttpManager()
                .get()
                .url(apiBaseUrl + "member/getWxInfo/v1")
                .addParam("code", code)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 绑定微信账号
     */
    public void bindWxAccount(Context context, String memberId, String appId, JsonCallback<String> callback) {
        // memberId and appId are form params of one POST. The member id comes from the caller, not
        // from BaseInfo as in getMyInfo.
        new HttpManager()
                .post()
                .url(apiBaseUrl + "member/bindWx/v1")
                .addParam("memberId", memberId)
                .addParam("appId", appId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 修改个人信息的一项
     */
    public void updateUserInfo(Context context, String field, String value, String target, JsonCallback<String> callback) {
        // Sends one field change as field, value and target form params; for a multi-field JSON
        // update see updateMyInfo.
        new HttpManager()
                .post()
                .url(apiBaseUrl + "user/updateUserInfo/v1")
                .addParam("field", field)
                .addParam("value", value)
                .addParam("target", target)
                .tag(context)
                .build()
                .execute(callback);
    }
}
