package d1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.alibaba.fastjson.JSON;
import com.ch999.jiujibase.config.ApiUrls;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.ch999.topic.model.ActData;
import com.ch999.topic.model.AlwaysStoreData;
import com.ch999.topic.model.FrameData;
import com.ch999.topic.model.HotClitys;
import com.ch999.topic.model.OrcData;
import com.ch999.topic.model.ParkingData;
import com.ch999.topic.model.ParkingInfoNew;
import com.ch999.topic.model.SearchCityBean;
import com.ch999.topic.model.ShopPicCommentsBean;
import com.ch999.topic.model.ShopdetailData;
import com.ch999.topic.model.StoreData2;
import com.ch999.topic.model.StoreSearchData;
import com.ch999.topic.model.TopicActDetailsData;
import com.ch999.topic.model.TopicAreaIdData;
import com.ch999.topic.model.TopicCityData;
import com.ch999.topic.model.TopicCommData;
import com.ch999.topic.model.TopicMapData;
import com.ch999.topic.model.TopicUnusualToCampData;
import com.ch999.topic.model.TopicZtdData;
import com.ch999.topic.model.WxData;
import com.ch999.util.AData;
import com.ch999.util.AppData;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.http.iface.DataResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Request wrappers that return nothing; each call reports only through its callback and is tagged
 * with the supplied context where one is given.
 */
public class ZlfApi {

    /**
     * Only A builds its URL from this base; every other call spells out its full URL.
     */
    private static final String API_BASE_URL = "https://m.shop.example/web/api/";

    /**
     * 检查商品编码
     */
    public static void b(Context context, String code, JsonCallback<String> callback) {
        // Static, so it can be called without a ZlfApi instance.
        new HttpManager().get()
                .url("https://m.shop.example/m/app/3_0/ProductHandler.ashx")
                .addParams("act", "CheckProduct")
                .addParams("pcode", code)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 员工绑定
     */
    public void A(final Activity mContext, AData mRepositoryManager, final JsonCallback<Boolean> callback) {
        // Sent as a JSON string body rather than form fields. All values are read at call time,
        // and plat is always "1".
        Map<String, Object> params = new HashMap<>();
        params.put("ch999id", mRepositoryManager.getUserName());
        params.put("ch999name", mRepositoryManager.getName());
        params.put("area", mRepositoryManager.getArea());
        params.put("imei", StringUtils.getDeviceId(mContext));
        params.put("plat", "1");
        // userid comes from the stored BaseInfo, not from the AData argument.
        params.put("userid", BaseInfo.getInstance(mContext).getInfo().getUserId());

        new HttpManager()
                .postString()
                .url(API_BASE_URL + "member/binding/staff")
                .content(JSON.toJSONString(params))
                .tag(mContext)
                .build()
                .execute(callback);
    }

    /**
     * 上传通讯录
     */
    public void B(Context mContext, String concats, JsonCallback<String> callback) {
        new HttpManager()
                .post()
                .url("https://m.shop.example/app/2_0/UserCenter.aspx")
                .addParams("act", "SaveTXL")
                .addParams("content", concats.toString())
                .tag(mContext)
                .build()
                .execute(callback);
    }

    /**
     * 获取门店优惠券
     */
    public void C(String id, ResponseValidatingCallback<ShopdetailData.CouponListBean> callback) {
        // No context is passed in, so the request is tagged with a_2.P() instead.
        new HttpManager()
                .get()
                .url("https://m.shop.example/web/api/area/getShopCoupon/v1")
                .addParams("id", id)
                .tag(com.blankj.utilcode.util.a_2.P())
                .build()
                .execute(callback);
    }

    /**
     * 获取店铺信息
     */
    public void D(Context context, String mAreaId, JsonResponseCallback<TopicMapData> callback) {
        // The callback type here marks the response data valid only when the JSON has stats equal
        // to 1.
        new HttpManager()
                .get()
                .url("https://m.shop.example/app/2_0/ProductSearch.aspx")
                .addParams("act", "LoadDianpuInfo")
                .addParams("id", mAreaId)
                .addParams("t", String.valueOf(new Date().getTime()))
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取维修点信息
     */
    public void E(Context mContext, String mAreaId, JsonCallback<WxData> callback) {
        new HttpManager()
                .get()
                .url("https://m.shop.example/app/3_0/AreaHandler.ashx")
                .addParams("act", "LoadWeixiudianInfo")
                .addParams("id", mAreaId)
                .addParams("t", String.valueOf(new Date().getTime()))
                .tag(mContext)
                .build()
                .execute(callback);
    }

    /**
     * 门店的图片评价
     */
    public void F(Context context, String mAreaId, int page, JsonCallback<ShopPicCommentsBean> callback) {
        // Page size is fixed at 20, so page 3 covers items 41 to 60 if pages start at 1.
        new HttpManager()
                .get()
                .url("https://m.shop.example/web/api/area/shopPicComments/v2")
                .addParams("id", mAreaId)
                .addParams("page", page)
                .addParams("size", 20)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 话费充值
     */
    public void G(Context context, String phone, String price, JsonCallback<String> callback) {
        // cityid and userId are read from BaseInfo at call time. price is sent exactly as given,
        // with no formatting.
        new HttpManager()
                .post()
                .url("https://m.shop.example/app/2_0/ProductSearch.aspx")
                .addParams("act", "submitChargeOrder")
                .addParams("phone", phone)
                .addParams("price", price)
                .addParams("cityid", BaseInfo.getInstance(context).getInfo().getCityId())
                .addParams("userId", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("t", String.valueOf(new Date().getTime()))
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 增加话题评论
     *
     * @param topicid   话题号
     * @param comment   评论内容
     */
    public void a(Context context, String topicid, String comment, final JsonCallback<TopicCommData.CommentEntity> callback) {
        // Falls back to the anonymous-user label when the stored nickname is empty. userpic is
        // always sent empty.
        new HttpManager()
                .get()
                .url(ApiUrls.productCommentUrl)
                .addParams("act", "AddTopicComment")
                .addParams("topicid", topicid)
                .addParams("userid", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParams("usernike", StringUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getNikeName()) ? "匿名用户" : BaseInfo.getInstance(context).getInfo().getNikeName())
                .addParams("comment", comment)
                .addParams("userpic", "")
                .addParams("t", "" + new Date().getTime())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取活动分类
     */
    public void c(Context context, final JsonCallback<List<ActData>> callback) {
        new HttpManager()
                .get()
                .url(ApiUrls.productCommentUrl)
                .addParams("act", "GetActCategory")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取活动列表
     */
    public void d(Context context, int p, String categoryId, final JsonCallback<TopicActDetailsData> callback) {
        new HttpManager()
                .get()
                .url(ApiUrls.productCommentUrl)
                .addParams("act", "GetActList")
                .addParams("p", "" + p)
                .addParams("CategoryId", categoryId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取停车信息
     */
    public void e(Context context, int mAreaId, final JsonCallback<List<ParkingData>> callback) {
        new HttpManager()
                .get()
                .url("https://m.shop.example/app/3_0/AreaHandler.ashx")
                .addParams("act", "LoadParkingInfo")
                .addParams("t", "" + new Date().getTime())
                .addParams("shopid", mAreaId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取店铺详情
     */
    public void f(Context context, int mAreaId, String point, final JsonCallback<ShopdetailData> callback) {
        // type is always 3, and position is passed through unchanged.
        new HttpManager()
                .get()
                .url("https://m.shop.example/web/api/area/getShopDetail/v3")
                .addParams("id", mAreaId)
                .addParams("position", point)
                .addParams("type", 3)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 赞（取消赞）
     */
    public void g(Activity context, String topicid, String commentid, final JsonCallback<String> callback) {
        // The same request both adds and removes a praise. The device id identifies which device
        // is toggling it.
        new HttpManager()
                .get()
                .url(ApiUrls.productCommentUrl)
                .addParams("act", "AddOrDelPraiseInfo")
                .addParams("topicid", topicid)
                .addParams("commentid", commentid)
                .addParams("identifier", StringUtils.getDeviceId(context))
                .addParams("t", "" + new Date().getTime())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取优惠券信息
     */
    public void h(Context context, String id, final JsonCallback<String> callback) {
        // Delegates entirely to AppApi.getCouponCode.
        new AppApi().getCouponCode(context, id, callback);
    }

    /**
     * 流量充值
     */
    public void i(Context context, String phone, String price, String flow, final JsonCallback<String> callback) {
        // The price key is spelled "prise" here, not "price" as in G. The server receives exactly
        // this key.
        new HttpManager()
                .post()
                .url("https://m.shop.example/app/2_0/ProductSearch.aspx")
                .addParams("act", "FlowSubmit")
                .addParams("phone", phone)
                .addParams("prise", price)
                .addParams("flow", flow)
                .addParams("userID", BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 按关键字和位置查询门店
     */
    public void j(Context context, String keyWord, String position,
                  String city, final JsonCallback<List<StoreData2>> callback) {
        // Same endpoint and act as k, but the city is sent as a request header rather than a query
        // parameter.
        new HttpManager()
                .get()
                .url("https://m.shop.example/web/api/cityService/store/v1")
                .addHeader("city", city)
                .addParams("act", "allStore")
                .addParams("keyWord", keyWord)
                .addParams("position", position)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取全部门店
     */
    public void k(Context context, final JsonCallback<List<AlwaysStoreData>> callback) {
        // showCount is fixed at 1, and no city or keyword is sent.
        new HttpManager()
                .get()
                .url("https://m.shop.example/web/api/cityService/store/v1")
                .addParams("act", "allStore")
                .addParams("showCount", 1)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 根据经纬度获取地区 id
     */
    @Deprecated
    public void l(Context context, String lat, String lng, JsonCallback<TopicAreaIdData> callback) {
        new HttpManager()
                .get()
                .url("https://m.shop.example/app/2_0/ProductSearch.aspx")
                .addParams("act", "GetAreaId")
                .addParams("lat", lat)
                .addParams("lng", lng)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 地图地点搜索
     */
    public void m(Context context, String cityId, String keyword,
                  final JsonCallback<List<SearchCityBean>> callback) {

        new HttpManager()
                .get()
                .url("https://m.shop.example/web/api/tx_map/query")
                .addParams("keyword", keyword)
                .addParams("cityId", cityId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取流量信息
     */
    public void n(Context mContext, String mUserPhone, final JsonCallback<FrameData> callback) {
        new HttpManager()
                .get()
                .url("https://m.shop.example/app/2_0/ProductSearch.aspx")
                .addParams("act", "GetFlowInfo")
                .addParams("phone", mUserPhone)
                .tag(mContext)
                .build()
                .execute(callback);
    }

    /**
     * 热门城市
     */
    public void o(Context mContext, final JsonCallback<List<HotClitys>> callback) {

        new HttpManager()
                .get()
                .url("https://m.shop.example/web/api/area/hotArea/v1")
                .tag(mContext)
                .build()
                .execute(callback);
    }

    /**
     * 获取已安装的地图应用
     */
    public void p(Context mContext, DataResponse callback) {
        AppData appData;
        // Runs synchronously on the calling thread and never reports failure. onSucc always
        // receives a list, which may be empty.
        PackageManager pm = mContext.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Only launcher activities are queried, so an app without a launcher entry is never
        // listed.
        List<ResolveInfo> pkginfolist = pm.queryIntentActivities(intent, 0);
        List<AppData> applist = new ArrayList();
        // Sorting by display name leaves the returned list ordered by label.
        Collections.sort(pkginfolist, new ResolveInfo.DisplayNameComparator(pm));
        for (ResolveInfo aPkginfolist : pkginfolist) {
            appData = new AppData();
            appData.setApppkg(aPkginfolist.activityInfo.packageName);
            appData.setAppcls(aPkginfolist.activityInfo.name);
            // Spaces are removed before comparing, so a label containing spaces still matches one
            // of the three names.
            String strLable = aPkginfolist.activityInfo.loadLabel(pm).toString().replace(" ", "");
            // Only the three exact map labels are kept. An app with several matching launcher
            // activities appears once per activity.
            if (strLable.equals("百度地图") || strLable.equals("高德地图") || strLable.equals("腾讯地图")) {
                appData.setAppname(strLable.replaceAll(" ", ""));
                applist.add(appData);
            }
        }
        callback.onSucc(applist);
    }

    /**
     * 获取附近门店
     */
    public void q(Context mContext, String cityId, double longitude,
                  double latitude, String areaId, String id,
                  final JsonCallback<List<StoreData2>> callback) {
        // The signature takes longitude before latitude, but lat is sent first. Keep the pairing
        // if the parameters are reordered. A double such as 30.5 goes out as "30.5".
        new HttpManager()
                .get()
                .url("https://m.shop.example/web/api/cityService/nearStore/v1")
                .addParams("lat", String.valueOf(latitude))
                .addParams("lng", String.valueOf(longitude))
                .tag(mContext)
                .build()
                .execute(callback);
    }

    /**
     * 图片文字识别
     */
    public void r(Context mContext, File file, final JsonCallback<OrcData> callback) {

        // Uploaded as a multipart part named file, using the local file name as its file name.
        new HttpManager()
                .post()
                .url("https://m.shop.example/WordIdentificat")
                .addFile("file", file.getName(), file)
                .tag(mContext)
                .build()
                .execute(callback);
    }

    /**
     * 获取门店评价信息
     */
    public void s(Context context, String code, final JsonCallback<ShopdetailData.ShopCommentBean> callback) {
        // The code is sent under the key areaCode, unlike the id key used by the other shop calls.
        new HttpManager()
                .get()
                .url("https://m.shop.example/web/api/area/getShopComment/v1")
                .addParams("areaCode", code)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取门店停车场信息
     */
    public void t(Context context, int id, final JsonCallback<ParkingInfoNew> callback) {
        new HttpManager()
                .get()
                .url("https://m.shop.example/web/api/area/getShopParkingInfo/v1")
                .addParams("id", id)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 查询门店
     */
    public void u(Context context, String keyword, JsonCallback<StoreSearchData> callback) {
        new HttpManager()
                .get()
                .url("https://m.shop.example/web/api/cityService/storeAssociate/v1")
                .addParams("keyWord", keyword)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取地区列表
     */
    public void v(Context context, final JsonCallback<List<TopicCityData>> callback) {
        new HttpManager()
                .get()
                .url("https://m.shop.example/app/2_0/ProductSearch.aspx")
                .addParams("act", "newGetTopArea")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取话题列表
     */
    public void w(Context context, int page, final JsonCallback<TopicUnusualToCampData> callback) {
        // page is sent under p, the same key d uses for its page.
        new HttpManager()
                .get()
                .url(ApiUrls.productCommentUrl)
                .addParams("act", "GetTopicList")
                .addParams("p", page)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 根据话题id 获取评论
     */
    public void x(Activity contet, String topicid, final JsonCallback<TopicCommData> callback) {
        // Sends the same device identifier as g.
        new HttpManager()
                .get()
                .url(ApiUrls.productCommentUrl)
                .addParams("act", "GetTopicAndComment")
                .addParams("topicid", topicid)
                .addParams("identifier", StringUtils.getDeviceId(contet))
                .addParams("t", "" + new Date().getTime())
                .tag(contet)
                .build()
                .execute(callback);
    }

    /**
     * 到店自提列表
     */
    public void y(Context context, String cityId, JsonCallback<List<TopicZtdData>> callback) {
        // Same endpoint as j and k, but with act set to pickupStore and filtered by cityid.
        new HttpManager()
                .get()
                .url("https://m.shop.example/web/api/cityService/store/v1")
                .addParams("act", "pickupStore")
                .addParams("cityid", cityId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 请求历史列表
     */
    public void z(Context mContext, int dpid, JsonCallback<Object> callback) {
        // Uses a different path prefix from the other calls and adds an xservicename header of
        // web-extends. The Object callback leaves parsing to the caller.
        new HttpManager()
                .get()
                .url("https://m.shop.example/cloudapi_nc/extends/api/areaInfo/historyList/v1")
                .addHeader("xservicename", "web-extends")
                .addParams("areaId", dpid)
                .tag(mContext)
                .build()
                .execute(callback);
    }
}
