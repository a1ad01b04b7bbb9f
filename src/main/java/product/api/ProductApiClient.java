/*
 * Builds one HTTP request per method for product detail, spec, stock, cart, purchase, rush-sale,
 * coupon and statistics endpoints. Each method starts a fresh HttpManager GET or POST builder,
 * adds its parameters, tags the request with the stored context and passes the parsed reply to the
 * caller's callback. Only the context field is shared. It also keys the BaseInfo lookups of the
 * current user id, sign ticket, UUID and location. Except for getLocation, results reach the
 * caller only through the callback, and the methods need no particular call order.
 */
package product.api;

import android.content.Context;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.product.data.DepositRemindBean;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.data.DetailStaticEntity;
import com.ch999.product.data.ProCityDetailEntity;
import com.ch999.product.data.ProductCollectResultBean;
import com.ch999.product.data.ProductDetailDetailEntity;
import com.ch999.product.data.ProductLiveAddress;
import com.ch999.product.data.ProductRushResultBean;
import com.ch999.product.data.ProductSpecEntity;
import com.ch999.product.data.PromotionCouponBean;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.baselib.http.builder.PostBuilder;

import java.util.Date;
import java.util.List;

public class ProductApiClient extends com.ch999.product.common.BaseProductApi {
    /**
     * Set once in the constructor. It is the tag on every request here and the argument to each
     * BaseInfo.getInstance lookup.
     */
    private Context context;
    public ProductApiClient(Context context) {
        this.context = context;
    }
    /**
     * Sends only the product id and hands back the raw string reply.
     */
    public void getCustomerService(String ppid, JsonCallback<String> callback) {
        new HttpManager().get().url("https://m.shop.example/web/api/yunWuVip/getCS/v1")
                .put("ppid", ppid)
                .tag(context).build().execute(callback);
    }
    // 更换规格 changeSpec
    public void changeSpec(String ppid, String diy, String qid, JsonCallback<ProductSpecEntity> callback) {
        // diy and qid go out unchanged beside ppid, and the reply is parsed into
        // ProductSpecEntity.
        new HttpManager().get().url("https://m.shop.example/web/api/cc/products/changeSpec/v1")
                .put("ppid", ppid).put("diy", diy)
                .put("qid", qid).tag(context)
                .build().execute(callback);
    }
    public void getDetailIntroduction(String ppid, String qid, String position, JsonCallback<ProductDetailDetailEntity> callback) {
        new HttpManager().get().url("https://m.shop.example/web/api/sc/products/detailIntroduction/v2")
                .put("ppid", ppid).put("qid", qid).put("position", position)
                .tag(context).build().execute(callback);
    }
    public void getDetailNotCache(String ppid, int cityId, String addressId, String qid, String position, JsonCallback<DetailNoCacheEntity> callback) {
        // A cityId of 0 is sent as an empty string instead of "0". For example, 0 becomes "" and
        // 101 becomes "101". getProductCityDetail and getShopStock use the same mapping.
        new HttpManager().get().url("https://m.shop.example/web/api/nc/products/getDetailNotCache/v1")
                .put("ppid", ppid).put("cityId", cityId == 0 ? "" : cityId + "").put("addressId", addressId)
                .put("position", position).put("qid", qid)
                .tag(context).build().execute(callback);
    }

    public void getDetailStatic(String ppid, String qid, JsonCallback<DetailStaticEntity> callback) {
        new HttpManager().get().url("https://m.shop.example/web/api/sc/products/getDetailStatic/v3")
                .put("ppid", ppid).put("qid", qid).tag(context).build().execute(callback);
    }
    // productCityDetail
    public void getProductCityDetail(String ppid, String from, String qid, int cityId, String addressId, JsonCallback<ProCityDetailEntity> callback) {
        // type is fixed at "1", and cityId follows the same 0-to-empty mapping as
        // getDetailNotCache.
        new HttpManager().get().url("https://m.shop.example/web/api/cc/products/productCityDetail/v4")
                .put("ppid", ppid).put("from", from).put("qid", qid)
                .put("cityId", cityId == 0 ? "" : cityId + "").put("addressId", addressId).put("type", "1")
                .tag(context)
                .build().execute(callback);
    }
    // getRecommendProducts
    public void getRecommendProducts(String ppid,int page, JsonCallback<ProCityDetailEntity.GuessYouLike> callback) {
        // page is added with putInt, not as a pre-formatted string.
        new HttpManager().get().url("https://m.shop.example/web/api/nocache/recommendProducts/v1")
                .put("ppid", ppid).putInt("page", page)
                .tag(context).build().execute(callback);
    }
    public void getInstallmentStatus(JsonCallback<String> callback) {
        // The user id and sign ticket are read from BaseInfo at call time, so each request carries
        // whoever is signed in at that moment. This class caches neither value.
        new HttpManager().get().url("https://pay.shop.example/api/installment/installmentUser/installmentStatus")
                .put("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .put("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context).build().execute(callback);
    }

    public void getCreditAuditDetail(JsonCallback<String> callback) {
        // Sends the same two identity values as getInstallmentStatus, also read fresh on each
        // call.
        new HttpManager().get().url("https://pay.shop.example/api/creditAuditApi/detail")
                .put("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .put("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context).build().execute(callback);
    }
    // 购物车商品数量：会员信息的 cartCount
    public void getCartCount(JsonCallback<String> callback) {
        // Sends only the UUID from BaseInfo. The caller reads the cart count out of the returned
        // user-info string.
        new HttpManager().get().url("https://m.shop.example/web/api/user/userInfo/v1")
                .put("ukey", BaseInfo.getInstance(context).getInfo().getUUID())
                .tag(context).build().execute(callback);
    }
    // 购物车列表
    public void getCartInfo(JsonCallback<String> callback) {
        // Adds no parameters of its own, only the context tag.
        new HttpManager().get().url("https://m.shop.example/web/api/tmpBasket/list/v3")
                .tag(context).build().execute(callback);
    }
    // 保存浏览记录
    public void saveBrowseRecord(String ppid, String qid, JsonCallback<String> callback) {
        // A POST to a different host from the other product calls, carrying ppid and qid.
        new HttpManager().post().url("https://m.mall.example/web/api/userBrowse/add/v2")
                .put("ppid", ppid).put("qid", qid)
                .tag(context).build().execute(callback);
    }
    // 相关推荐
    public void getRecommendation(String ppid, String qid, JsonCallback<String> callback) {
        new HttpManager().get().url("https://m.shop.example/web/api/nc/products/relatedRecommend/v1")
                .put("ppid", ppid).put("qid", qid)
                .tag(context).build().execute(callback);
    }
    // 统计浏览量 点击量 act=ClickStatistics
    public void recordClickStatistics(String priceId, String productId, String shopId, JsonCallback<String> callback) {
        // entry is fixed to "search", and r holds the current epoch milliseconds, so two clicks on
        // the same item still send different queries.
        new HttpManager().get().url("https://m.shop.example/app/2_0/ProductSearch.aspx")
                .put("act", "ClickStatistics")
                .put("ppriceid", priceId)
                .put("entry", "search")
                .put("productid", productId)
                .put("shopId", shopId)
                .put("r", new Date().getTime() + "")
                .tag(context).build().execute(callback);
    }
    public void addDepositRemind(String ppid, JsonCallback<DepositRemindBean> callback) {
        // A POST carrying only ppid. The reply is parsed into DepositRemindBean.
        new HttpManager().post().url("https://m.shop.example/web/api/querecord/addDepositRemind/v1")
                .put("ppid", ppid)
                .tag(context).build().execute(callback);
    }
    public void reserveProduct(String ppid, JsonCallback<String> callback) {
        // A POST carrying only ppid. The reply comes back as a raw string.
        new HttpManager().post().url("https://m.shop.example/web/api/products/yuYueProduct/v1")
                .put("ppid", ppid)
                .tag(context).build().execute(callback);
    }
    // buyDirect 直接下单
    public void buyDirect(String ppid, String ppidInGroup, String jiujiServices, String diy, int count, String gift,
                          String supplementOption, Boolean selectRecover, String couponCode, int sourceType, JsonCallback<String> callback) {
        // count is converted to a string before it is added, while sourceType below uses putInt.
        PostBuilder builder = new HttpManager().post()
                .url("https://m.shop.example/web/api/tmpBasket/buy/direct/v1")
                .put("ppid", ppid)
                .put("ppidInGroup", ppidInGroup)
                .put("count", String.valueOf(count))
                .put("jiujiServices", jiujiServices)
                .put("diy", diy)
                .put("gift", gift)
                .put("supplementOption", supplementOption);
        // A null selectRecover leaves the parameter out. True or false is sent through putBoolean,
        // and the builder variable takes the returned value so the chain continues from it.
        if (selectRecover != null) {
            builder = builder.putBoolean("selectRecover", selectRecover);
        }
        // couponCode and sourceType are added after the optional flag, and then the request is
        // sent.
        builder.put("couponCode", couponCode)
                .putInt("sourceType", sourceType)
                .tag(context)
                .build().execute(callback);
    }
    // 加入购物车
    public void buyProduct(String ppid, String ppidInGroup, String jiujiServices, String diy, int count, String gift,
                           String supplementOption, int sourceType, String couponCode, JsonCallback<String> callback) {
        // Posts the same fields as buyDirect without selectRecover. Note that sourceType comes
        // before couponCode in this signature, the reverse of buyDirect.
        new HttpManager().post().url("https://m.shop.example/web/api/tmpBasket/buy/v2")
                .put("ppid", ppid)
                .put("ppidInGroup", ppidInGroup)
                .put("count", String.valueOf(count))
                .put("jiujiServices", jiujiServices)
                .put("diy", diy)
                .put("gift", gift)
                .put("supplementOption", supplementOption)
                .putInt("sourceType", sourceType)
                .put("couponCode", couponCode)
                .tag(context).build().execute(callback);
    }
    // collectGoods
    public void collectGoods(String ppids, JsonCallback<ProductCollectResultBean> callback) {
        // ppids goes out as one string. Joining several ids into it is up to the caller.
        new HttpManager().post().url("https://m.shop.example/web/api/products/collectGoods/v1")
                .put("ppids", ppids)
                .tag(context).build().execute(callback);
    }
    // 获取直播地址
    public void getLiveAddress(String ppid, JsonCallback<ProductLiveAddress> callback) {
        // The same ppid is sent twice, as uqId and as ppid, with type fixed at 1.
        new HttpManager().get().url("https://m.shop.example/web/api/live/getLiveAddress/v2")
                .put("uqId", ppid)
                .put("ppid", ppid)
                .putInt("type", 1)
                .tag(context).build().execute(callback);
    }
    // 定位信息
    public String getLocation() {
        // Returns the location string stored in BaseInfo synchronously and makes no request.
        return BaseInfo.getInstance(context).getInfo().getLngLatStr();
    }
    // getPromotionCoupons
    public void getPromotionCoupons(String productId, String promotionIds, ResponseValidatingCallback<List<PromotionCouponBean>> callback) {
        // productId becomes a path segment through string concatenation. A null productId
        // therefore puts the literal text "null" into the URL.
        new HttpManager().get().url("https://m.shop.example/web/api/nc/products/getProductPromotionCoupons/" + productId)
                .put("promotionIds", promotionIds)
                .tag(context).build().execute(callback);
    }
    // 抢购结果
    public void getRushResult(String qid, int buyNum, String jiujiServices, JsonCallback<ProductRushResultBean> callback) {
        // The rush qid, the chosen services and buyNum, sent via putInt, make up the query.
        new HttpManager().get().url("https://m.shop.example/web/api/rush/getRushResult/v1")
                .put("qid", qid)
                .putInt("buyNum", buyNum)
                .put("jiujiServices", jiujiServices)
                .tag(context).build().execute(callback);
    }
    // 加入抢购
    public void rushSale(String id, String jiujiServices, JsonResponseCallback<String> callback) {
        // Uses JsonResponseCallback instead of JsonCallback. The rush entry goes in id.
        new HttpManager().post().url("https://m.shop.example/web/api/rushSale/rush/v2")
                .put("id", id)
                .put("jiujiServices", jiujiServices)
                .tag(context).build().execute(callback);
    }
    // 获取门店库存
    public void getShopStock(String ppid, int cityId, String addressId, String qid, String position, JsonCallback<DetailNoCacheEntity> callback) {
        // Takes the same parameters and reply type as getDetailNotCache, including the cityId
        // mapping, but targets the shop stock endpoint.
        new HttpManager().get().url("https://m.shop.example/web/api/nc/products/getShopStock/v1")
                .put("ppid", ppid).put("cityId", cityId == 0 ? "" : cityId + "").put("addressId", addressId)
                .put("position", position).put("qid", qid)
                .tag(context).build().execute(callback);
    }
    public void getViewCount(String priceId, String shopId, JsonCallback<String> callback) {
        // act picks the view-count action. t holds the current epoch milliseconds, so each query
        // differs.
        new HttpManager().get().url("https://m.shop.example/web/api/ajaxOperate/index")
                .put("act", "getviews")
                .put("ppriceid", priceId)
                .put("shopId", shopId)
                .put("t", new Date().getTime() + "")
                .tag(context).build().execute(callback);
    }
    // remindSnap
    public void remindSnap(String id, String phone, JsonCallback<String> callback) {
        // A POST carrying the item id and the phone number the reminder is for.
        new HttpManager().post().url("https://m.shop.example/web/api/querecord/remindSnap/v1")
                .put("id", id)
                .put("phone", phone)
                .tag(context).build().execute(callback);
    }
}
