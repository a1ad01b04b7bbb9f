/*
 * Wraps the app's HTTP endpoints, mostly one method per endpoint. Most public methods build one
 * request through a fresh HttpManager, fill its parameters from their arguments or from BaseInfo
 * and the push settings, usually tag it with the caller's Context, and hand the parsed response to
 * the given callback. Relative endpoints are joined to webApiBaseUrl or imApiBaseUrl, while the
 * rest use full URLs. Shared state is only the two base URLs and homeFlag, which setHome sets and
 * getLocation reads. File uploads go through UploadUtils instead, and their results are converted
 * into a FileResultBean or an error so that one JsonCallback serves every upload path.
 */
package com.ch999.jiujibase.request;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.torvinor.bauhinia.entity.IMSignature;
import com.ch999.commonModel.ProvinceData;
import com.ch999.home.view.widget.SaveTimeHelper;
import com.ch999.jiujibase.data.AdBean;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.BaseUserInfoData;
import com.ch999.jiujibase.data.FileResultBean;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.data.MapPoiEntity;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.data.UnReadMsgIds;
import com.ch999.jiujibase.model.InverseLocationData;
import com.ch999.jiujibase.model.RecalledMsgIds;
import com.ch999.jiujibase.model.UnReadReceiveMsgIds;
import com.ch999.jiujibase.model.UpdateBean;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.ch999.upload.library.FileUploadResult;
import com.ch999.upload.library.UploadTokenBean;
import com.ch999.upload.library.UploadUtils;
import com.ch999.util.BaseData;
import com.ch999.xpush.util.SettingSPUtils;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.baselib.http.callback.ResultCallback;
import com.gardevex.mylib.utils.DownloadUtil;
import com.gardevex.mylib.utils.LocationData;

import java.io.File;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;

/**
 * imApiBaseUrl is public and non-final, so a caller can change where the requests built from it go
 * for this instance, while webApiBaseUrl can only be changed inside the class.
 */
public class AppApi {
    //站台接口对接地址
    private String webApiBaseUrl = "https://m.shop.example/web/api/";
    //im接口地址
    public String imApiBaseUrl = "https://im.shop.example/imservice/api/";

    /**
     * Starts false and is changed only by setHome; getLocation is the only reader, so setHome must
     * be called before getLocation for the flag to affect that request.
     */
    private boolean homeFlag = false;
    /**
     * 通过ids批量获取广告
     *
     * @param ids 广告位ID
     */
    public void getAdsByIds(Context context, String ids, JsonCallback<List<AdBean>> resultCallback) {
        // Uses a full URL on a separate API path, so webApiBaseUrl has no effect here;
        // xservicename advertise-9ji is sent next to ids, and ids goes out unchanged as one
        // parameter.
        new HttpManager().get().url("https://m.shop.example/cloudapi_cc/ads/api/adPositions/getByIds")
                .addParam("xservicename", "advertise-9ji")
                .addParam("ids", ids)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * Posts ruleCode to the coupon-code endpoint under webApiBaseUrl, and the callback receives
     * the response as a raw String.
     */
    public void getCouponCode(Context context, String ruleCode, JsonCallback<String> resultCallback) {
        new HttpManager().post().url(webApiBaseUrl + "products/getCouponCode/v1")
                .addParam("ruleCode", ruleCode)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 商品摘要信息（分享用）
     */
    public void getProductSummary(Context context, String ppid, JsonCallback<String> resultCallback) {
        new HttpManager().get().url(webApiBaseUrl + "products/getProductSummary/v1")
                .addParam("ppid", ppid)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    // 获取短信验证码
    public void sendVerifyCode(Context context, String userName, String imgCode, JsonResponseCallback<String> resultCallback) {
        HttpManager httpManager = new HttpManager();
        // userName is sent as the mobile parameter together with the image code; the URL is
        // written in full, so changing webApiBaseUrl does not move this request.
        httpManager.post().url("https://m.shop.example/web/api/user/sendVerify/v3")
                .addParam("mobile", userName)
                .addParam("imgCode", imgCode)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 标记是否为首页调用
     * @param isHome
     */
    public void setHome(boolean isHome) {
        // getLocation is the only reader of this value; when it is true, getLocation also consults
        // the SaveTimeHelper expiry check.
        homeFlag = isHome;
    }

    // 发送短信验证码 修改密码
    public void sendPwdUpdateSms(Context context, String phone, String imgcode,  JsonResponseCallback<String> resultCallback) {
        new HttpManager().post().url("https://m.shop.example/web/api/smsUpdatePwd/v1")
                .addParam("phone", phone)
                .addParam("imgcode", imgcode)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 解绑deviceToken
     *
     */
    public void unbindDeviceToken(Context context, JsonCallback<Boolean> resultCallback) {
        // The push reference id from SettingSPUtils goes into a deviceToken header and platform 2
        // into a platformId header, while appType 2 travels as a query parameter; getSignature
        // sends the same two headers.
        new HttpManager().get().url(imApiBaseUrl + "common/jiuji/unBindDeviceToken")
                .tag(context)
                .addHeader("deviceToken", SettingSPUtils.getInstance().getPushRefId())
                .addHeader("platformId", "2")
                .addParam("appType", 2)
                .build()
                .execute(resultCallback);
    }

    /**
     * 获取解除绑微信的时候请求验证码
     *
     */
    public void sendWxUnbindVerify(Context context, JsonResponseCallback<String> resultCallback) {
        // No parameters are added here; like the other SMS methods it reports through a
        // JsonResponseCallback.
        new HttpManager().post().url("https://m.shop.example/web/api/user/wxUnbind/sendVerify/v1")
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 检测版本
     *
     * @param canSilent 是否静默更新
     */
    public void checkUpdate(Context context, boolean canSilent, JsonCallback<UpdateBean> resultCallback) {
        // canSilent is sent as a boolean query parameter, and the parsed UpdateBean arrives in the
        // callback.
        new HttpManager().get().url(this.webApiBaseUrl + "android/checkUpdate/v2")
                .addParam("canSilent", canSilent)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    public void checkVerifyCode(Context context, String userName, String validCode, JsonCallback<String> callback) {
        // Pairs with sendVerifyCode: userName again goes out as mobile, and validCode carries the
        // code the user entered.
        new HttpManager().post().url("https://m.shop.example/web/api/user/checkVerifyCode/v2")
                .addParam("mobile", userName)
                .addParam("validCode", validCode)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获得城市信息以及门店信息
     */
    public void getCityAndNearStore(Context context, String cityID, String orderId, String orderType, JsonCallback<StoryInfoEntity> callback) {
        // Latitude and longitude come from the cached BaseInfo rather than from arguments, so the
        // store lookup uses whatever position was last stored there.
        BaseData baseData = BaseInfo.getInstance(context).getInfo();
        new HttpManager().get()
                .url("https://m.shop.example/web/api/cityService/cityAndNearStore/v1")
                .addParam("cityId", cityID)
                .addParam("lat", baseData.getLatStr())
                .addParam("lng", baseData.getLngStr())
                .addParam("orderId", orderId)
                .addParam("orderType", orderType)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 删除极光设备信息
     */
    public void deleteJiGuangDevice(Context context, String alias, JsonCallback<String> resultCallback) {
        // Uses a full IM-host URL instead of imApiBaseUrl, so reassigning imApiBaseUrl leaves this
        // request unchanged.
        new HttpManager().get().url("https://im.shop.example/imservice/api/device/delJiGuangDevice")
                .addParam("alias", alias)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    public void downloadFile(String url, DownloadUtil.DownloadListener downloadListener, File targetFile) {
        // Passes url, listener and target file straight to DownloadUtil with a fixed final
        // argument of 0; no Context is taken.
        DownloadUtil.download(url, downloadListener, targetFile, 0);
    }

    public void getAddressList(Context context, JsonCallback<List<AddressBean>> resultCallback) {
        // userId is read from BaseInfo when the request is built, so it reflects the user stored
        // there at that moment.
        new HttpManager().get()
                .url("https://m.shop.example/web/api/order/getAddress/v1")
                .addParam("userId", BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 获取地址（basemap） 以及周边POI
     */
    public void getAddressByMap(LocationData gps, ResponseValidatingCallback<MapPoiEntity> resultCallback) {
        // lat and lng are turned into strings by concatenating them with an empty string, and
        // needPeriphery is fixed at true. mapCode is 1 when CommonUtils.isZlfPlatform() returns
        // true and 2 otherwise. No Context is passed in, so the tag comes from a static call.
        new HttpManager().get().url(webApiBaseUrl + "open/map/getAddressByMap/v1")
                .addParam("lat", gps.getLat() + "")
                .addParam("lng", gps.getLng() + "")
                .addParam("needPeriphery", true)
                .addParam("mapCode", CommonUtils.isZlfPlatform() ? 1 : 2)
                .tag(com.blankj.utilcode.util.a_2.P())
                .build()
                .execute(resultCallback);
    }

    /**
     * 获取所有区域树
     */
    public void getAllAreaTree(Context context, int optimize, JsonCallback<List<ProvinceData>> resultCallback) {
        // optimize is sent as given, and the result is parsed as a list of ProvinceData.
        new HttpManager().get()
                .url(webApiBaseUrl + "area/allAreaTree/v1")
                .addParam("optimize", optimize)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 获取机型简称
     */
    public void getModelShortName(Context context, String feature, ResponseValidatingCallback<String> resultCallback) {
        // feature is sent unchanged, and the result is delivered through a
        // ResponseValidatingCallback rather than a JsonCallback.
        new HttpManager().get().url(webApiBaseUrl + "androidModel/get/shotname/v1")
                .addParam("feature", feature)
                .tag(context)
                .build().execute(resultCallback);
    }

    /**
     * 根据经纬度获取当前所在城市以及区域树
     */
    public void getLocation(Context context, String lat, String lng, JsonCallback<LocationCity> resultCallback) {
        // moreTwoHour is true only when homeFlag is set and SaveTimeHelper reports expiry. With
        // homeFlag false the value is false and isExpired is never called, because &&
        // short-circuits. With homeFlag true and an expired helper the value is true.
        getPositionWithTwoHour(context, lat, lng, homeFlag && SaveTimeHelper.INSTANCE.isExpired(), resultCallback);
    }

    /**
     * 根据经纬度获取当前所在城市以及区域树
     *
     * @param moreTwoHour 是否超过2小时
     */
    public void getPositionWithTwoHour(Context context, String lat, String lng, boolean moreTwoHour,  JsonCallback<LocationCity> resultCallback) {
        // All four values go out as query parameters; lat and lng arrive here as strings, unlike
        // getAddressByMap, which converts them from LocationData.
        new HttpManager().get()
                .url("https://m.shop.example/web/api/position/v4")
                .addParam("lat", lat)
                .addParam("lng", lng)
                .addParam("moreTwoHour", moreTwoHour)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    private boolean shouldSkip() {
        return false;
    }

    public void getSignature(Context context, JsonCallback<IMSignature> resultCallback) {
        // When shouldSkip returns true the method returns before building a request, and
        // resultCallback is not called.
        if (shouldSkip()) {
            return;
        }
        // Carries the same deviceToken and platformId headers as unbindDeviceToken, read from
        // SettingSPUtils at call time.
        new HttpManager().get().url(imApiBaseUrl + "common/jiuji/getSignature/v2")
                .addHeader("deviceToken", SettingSPUtils.getInstance().getPushRefId())
                .addHeader("platformId", "2")
                .tag(context)
                .build()
                .execute(resultCallback);
    }


    /**
     * 获取用户的消息未读的订单id
     *
     */
    public void getMemberNewMsgIds(Context context, JsonCallback<List<UnReadReceiveMsgIds>> resultCallback) {
        // No parameters are sent, and the list of UnReadReceiveMsgIds goes straight back to the
        // callback.
        new HttpManager().get().url(imApiBaseUrl + "common/jiuji/getMemberNewMsg")
                .tag(context)
                .build()
                .execute(resultCallback);
    }


    /**
     * 获取撤回的id
     */
    public void getRecalledMsgIds(Context context, JsonCallback<RecalledMsgIds> resultCallback) {
        // userType is fixed at 0 for this request.
        new HttpManager().get().url(imApiBaseUrl + "messageTools/get/recalled/messages/v1")
                .tag(context)
                .addParam("userType", 0)
                .build()
                .execute(resultCallback);
    }

    /**
     * 获取用户未读消息的id
     */
    public void getMemberUnreadMsgIds(Context context, JsonCallback<List<UnReadMsgIds>> resultCallback) {
        new HttpManager().get().url(imApiBaseUrl + "common/jiuji/getMemberUnreadMsg")
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 获取文件上传token
     */
    public void getUploadToken(Context context, ResponseValidatingCallback<UploadTokenBean> resultCallback) {
        // Requests the same URL that getUploadTokenUrl returns, on the www host rather than under
        // webApiBaseUrl; uploadFileWithCollection calls this before uploadFileWithToken.
        new HttpManager().get()
                .url("https://www.shop.example/web/api/fileService/getToken/v1")
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(Context context, JsonCallback<BaseUserInfoData> resultCallback) {
        // ukey is the UUID stored in BaseInfo, and the caller's context is needed both to read it
        // and to tag the request.
        new HttpManager().get().url(this.webApiBaseUrl + "user/userInfo/v1")
                .addParam("ukey", BaseInfo.getInstance(context).getInfo().getUUID())
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 逆地理编码
     *
     * @param key 高德地图key
     * @param location 经纬度
     */
    public void getInverseLocation(Context context, String key, String location, ResultCallback<InverseLocationData> callback) {
        // Calls the public AMap reverse-geocoding REST service directly with the caller's key.
        // extensions all and output JSON are fixed, and the reply goes to a plain ResultCallback
        // rather than a JsonCallback.
        new HttpManager()
                .get()
                .url("https://restapi.amap.com/v3/geocode/regeo?")
                .addParam("output", "JSON")
                .addParam("location", location)
                .addParam("key", key)
                .addParam("extensions", "all")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 上传文件
     * @param viderFile 文件（File 或 Uri）
     */
    public void uploadFile(Context context, Object viderFile, JsonCallback<FileResultBean> resultCallback) {
        // The builder gets the token URL so that UploadUtils can fetch its own token before
        // uploading. Both branches upload into the mall collection and route results through
        // onUploadSuccess and onUploadError.
        final UploadUtils uploadUtils = UploadUtils.Companion.createBuilder(context)
                .withRequestTokenUrl(getUploadTokenUrl())
                .getUtils();
        // Only File and Uri are handled; any other object, including null, starts no upload, and
        // resultCallback is never called.
        if (viderFile instanceof File) {
            uploadUtils.uploadFile("mall", ((File) viderFile), new UploadUtils.UploadCallback() {
                @Override
                public void onSuccess(@NonNull FileUploadResult result) {
                    onUploadSuccess(result, resultCallback);
                }

                @Override
                public void onError(@NonNull String message) {
                    onUploadError(message, resultCallback);
                }
            });
        }
        else if (viderFile instanceof Uri) {
            // A Uri is uploaded with uploadUri instead of uploadFile, and its results are
            // converted the same way.
            uploadUtils.uploadUri("mall", ((Uri) viderFile), new UploadUtils.UploadCallback() {
                @Override
                public void onSuccess(@NonNull FileUploadResult result) {
                    onUploadSuccess(result, resultCallback);
                }

                @Override
                public void onError(@NonNull String message) {
                    onUploadError(message, resultCallback);
                }
            });
        }
    }


    /**
     * A file goes through the token chain into collection: getUploadToken, then uploadFileWithToken. A Uri goes
     * through uploadFile, which asks for its own token.
     */
    public void uploadFileWithCollection(Context context, Object viderFile, String collection, JsonCallback<FileResultBean> resultCallback) {
        // Anything that is not a File, including a Uri or null, goes to uploadFile, which always
        // uses the mall collection, so the collection argument is ignored on that path.
        if (!(viderFile instanceof File)) {
            uploadFile(context, viderFile, resultCallback);
            return;
        }
        // The upload can only start after a token arrives, which is why uploadFileWithToken is
        // called from inside onSucc.
        getUploadToken(context, new ResponseValidatingCallback<UploadTokenBean>(context) {
            @Override
            public void onSucc(@NonNull UploadTokenBean token, String code, String msg, int id) {
                uploadFileWithToken(context, token, (File) viderFile, collection, resultCallback);
            }

            @Override
            public void onError(@NonNull okhttp3.Call call, @NonNull Exception e, int id) {
                // A failed token request is forwarded as is, so resultCallback sees the original
                // Call and exception.
                resultCallback.onError(call, e, id);
            }
        });
    }


    /**
     * 使用token上传文件
     * @param uploadTokenBean token
     * @param viderFile 文件
     * @param collection 业务标识桶
     */
    public void uploadFileWithToken(Context context, UploadTokenBean uploadTokenBean, File viderFile, String collection, JsonCallback<FileResultBean> resultCallback) {
        // No token URL is set on this builder because the token is passed in, and results are
        // converted the same way as in uploadFile.
        UploadUtils.Companion.createBuilder(context)
                .getUtils()
                .uploadFileWithToken(uploadTokenBean, collection, viderFile, new UploadUtils.UploadCallback() {
                    @Override
                    public void onSuccess(@NonNull FileUploadResult result) {
                        onUploadSuccess(result, resultCallback);
                    }

                    @Override
                    public void onError(@NonNull String message) {
                        onUploadError(message, resultCallback);
                    }
                });
    }

    /**
     * 文件上传成功返回数据格式转换
     */
    private void onUploadSuccess(FileUploadResult fileUploadResult, JsonCallback<FileResultBean> resultCallback) {
        // Copies the upload library's fields into a FileResultBean, mapping fileUrl to filePath
        // and size to fileSize, then reports success with an empty code and message and id 0.
        FileResultBean newResultBean = new FileResultBean();
        newResultBean.setFid(fileUploadResult.getFid());
        newResultBean.setFilePath(fileUploadResult.getFileUrl());
        newResultBean.setFileRelativePath(fileUploadResult.getFileRelativePath());
        newResultBean.setFileName(fileUploadResult.getFileName());
        newResultBean.setFileSize(fileUploadResult.getSize());
        resultCallback.onSucc(newResultBean, "", "", 0);
    }

    /**
     * 文件上传失败返回数据格式转换
     */
    private void onUploadError(String message, JsonCallback<FileResultBean> resultCallback) {
        // JsonCallback.onError takes an okhttp Call, but the upload library reports only a
        // message. A Call is therefore built from a fixed Request and a new OkHttpClient, and the
        // message is wrapped in an Exception with id 0.
        Request request = new Request.Builder().url("https://m.mall.example").build();
        resultCallback.onError(new RealCall(new OkHttpClient(), request, false), new Exception(message), 0);
    }

    private String getUploadTokenUrl() {
        // This is the same URL that getUploadToken requests; uploadFile hands it to UploadUtils.
        return "https://www.shop.example/web/api/fileService/getToken/v1";
    }

}
