package topicbase;

import android.app.Activity;
import android.content.Context;

import com.ch999.jiujibase.config.ApiUrls;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.ch999.topic.model.ParkingInfoNew;
import com.ch999.topic.model.ShopPicCommentsBean;
import com.ch999.topic.model.ShopdetailData;
import com.ch999.topic.model.AlwaysStoreData;
import com.ch999.topic.model.HotClitys;
import com.ch999.topic.model.SearchCityBean;
import com.ch999.topic.model.StoreData2;
import com.ch999.topic.model.StoreSearchData;
import com.ch999.topic.model.TopicAreaIdData;
import com.ch999.topic.model.TopicCityData;
import com.gardevex.mylib.http.iface.DataResponse;
import com.ch999.topic.model.ActData;
import com.ch999.topic.model.FrameData;
import com.ch999.topic.model.StoreData2;
import com.ch999.topic.model.TopicActDetailsData;
import com.ch999.topic.model.TopicAreaIdData;
import com.ch999.topic.model.TopicCommData;
import com.gardevex.baselib.http.HttpManager;

import java.util.List;

import d1.ZlfApi;

/** Store and topic requests of the topic module, by name, over the shared ZlfApi calls. */
public class TopicApi extends ZlfApi {

    /** Area id of a coordinate pair. */
    @Deprecated
    public void getAreaId(Context context, String lat, String lng, JsonCallback<TopicAreaIdData> callback) {
        l(context, lat, lng, callback);
    }

    /** Stores near a coordinate pair. */
    public void getNearStores(Context context, double latitude, double longitude, JsonCallback<List<StoreData2>> callback) {
        q(context, null, longitude, latitude, null, null, callback);
    }

    /** Stores of a city matching a keyword, nearest to position ("lng,lat") first. */
    public void getStores(Context context, String keyWord, String position, String city, JsonCallback<List<StoreData2>> callback) {
        j(context, keyWord, position, city, callback);
    }

    /** A shop's detail; position is "lng,lat" of the user or empty. */
    public void getShopDetail(Context context, int shopId, String position, JsonCallback<ShopdetailData> callback) {
        f(context, shopId, position, callback);
    }

    /** A shop's history timeline; the caller parses the answer. */
    public void getHistory(Context context, int shopId, JsonCallback<Object> callback) {
        z(context, shopId, callback);
    }

    /** The state of a shop coupon by its code (the coupon is taken for the member). */
    public void getShopStatus(Context context, String code, JsonCallback<String> callback) {
        h(context, code, callback);
    }

    /** A shop's coupon block. */
    public void getCoupons(String shopId, ResponseValidatingCallback<ShopdetailData.CouponListBean> callback) {
        C(shopId, callback);
    }

    /** A page (20 a page) of a shop's picture comments. */
    public void getPicComments(Context context, String shopId, int page, JsonCallback<ShopPicCommentsBean> callback) {
        F(context, shopId, page, callback);
    }

    /** A shop's comments by its area code. */
    public void getShopComment(Context context, String areaCode, JsonCallback<ShopdetailData.ShopCommentBean> callback) {
        s(context, areaCode, callback);
    }

    /** The parking places near a shop. */
    public void getParkingInfo(Context context, int shopId, JsonCallback<ParkingInfoNew> callback) {
        t(context, shopId, callback);
    }

    /** The stores the member bought from (the all-stores request with the purchase count). */
    public void getAlwaysStore(Context context, JsonCallback<List<AlwaysStoreData>> callback) {
        k(context, callback);
    }

    /** The hot cities of the city picker. */
    public void getHotCities(Context context, JsonCallback<List<HotClitys>> callback) {
        o(context, callback);
    }

    /** The (old) city list of the stores. */
    public void getCities(Context context, JsonCallback<List<TopicCityData>> callback) {
        v(context, callback);
    }

    /** Stores whose name matches what was typed (the search's suggestions). */
    public void getStores(Context context, String storeName, JsonCallback<StoreSearchData> callback) {
        u(context, storeName, callback);
    }

    /** Places of the map search matching content; scene is the city the search is made in. */
    public void getSearchCities(Context context, String content, String scene, JsonCallback<List<SearchCityBean>> callback) {
        m(context, scene, content, callback);
    }

    /** The map apps installed on the device (answered at once). */
    public void getMapApps(Context context, DataResponse callback) {
        p(context, callback);
    }

    /** The activity categories, one tab each. */
    public void getActCategory(Context context, JsonCallback<List<ActData>> callback) {
        c(context, callback);
    }

    /** Page p of a category's activity: its entries and products. */
    public void getActDetails(Context context, int p, String categoryId, JsonCallback<TopicActDetailsData> callback) {
        d(context, p, categoryId, callback);
    }

    /** A topic with its comments. */
    public void getTopicComm(Activity context, String topicid, JsonCallback<TopicCommData> callback) {
        x(context, topicid, callback);
    }

    /** A topic's comments in the order sort names; the answer's data is the comment list's JSON. */
    public void getComments(Activity context, String topicid, String sort, JsonCallback<String> callback) {
        new HttpManager()
                .get()
                .url(ApiUrls.productCommentUrl)
                .addParams("act", "GetTopicComment")
                .addParams("topicid", topicid)
                .addParams("sort", sort)
                .tag(context)
                .build()
                .execute(callback);
    }

    /** Posts a comment on a topic. */
    public void addComment(Context context, String topicid, String comment, JsonCallback<TopicCommData.CommentEntity> callback) {
        a(context, topicid, comment, callback);
    }

    /** The frame (head picture and title) of a topic page. */
    public void getFrame(Context context, String topicid, JsonCallback<FrameData> callback) {
        new HttpManager()
                .get()
                .url(ApiUrls.productCommentUrl)
                .addParams("act", "GetTopicFrame")
                .addParams("topicid", topicid)
                .tag(context)
                .build()
                .execute(callback);
    }

    /** Where a topic frame's activity takes place in area aid. */
    public void getFrameLocation(Context context, String topicid, String aid, JsonCallback<String> callback) {
        new HttpManager()
                .get()
                .url(ApiUrls.productCommentUrl)
                .addParams("act", "GetFrameLocation")
                .addParams("topicid", topicid)
                .addParams("areaid", aid)
                .tag(context)
                .build()
                .execute(callback);
    }

    /** Signs up for a topic frame's activity with a name and phone number. */
    public void submitFrameData(Context context, String topicid, String name, String phone, JsonCallback<String> callback) {
        new HttpManager()
                .post()
                .url(ApiUrls.productCommentUrl)
                .addParams("act", "SubmitFrame")
                .addParams("topicid", topicid)
                .addParams("name", name)
                .addParams("phone", phone)
                .tag(context)
                .build()
                .execute(callback);
    }
}
