/*
 * Wraps the shopping-cart endpoints: adding, changing spec, updating, deleting and collecting cart
 * lines, listing the cart and its recommendations, binding packaging or services, querying active
 * prices, and looking up addresses and streets. Each method builds one request on a fresh
 * HttpManager, tags it with the caller's Context and hands the parsed reply to the callback, so
 * calls share nothing except BASE_URL. Simple values go as form or query fields. Lists of cart
 * lines and the arrival body go as JSON bodies. BASE_URL is also the root for AddressApi and
 * OrderApi.
 */
package cart.api;

import android.content.Context;

import com.ch999.cart.model.AddrData;
import com.ch999.cart.model.CartArrivalBody;
import com.ch999.cart.model.CartArrivalData;
import com.ch999.cart.model.CartListData;
import com.ch999.cart.model.CartProductSpecData;
import com.ch999.cart.model.StreetData;
import com.ch999.cart.model.StreetDataForLoc;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.gardevex.baselib.http.HttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartApi {

    /**
     * Every path in this class is appended to this root, and AddressApi and OrderApi build on it
     * too. AddressApi's nearby-shop request strips the web/api/ segment from it, so changing that
     * suffix changes that derived URL as well.
     */
    public static final String BASE_URL = "https://m.shop.example/web/api/";

    /**
     * 加入购物车
     */
    public void addToBasket(Context context, int ppid, int count, JsonCallback<String> callback) {
        // ppid and count travel as integer form fields, and the reply body is handed to the
        // callback as a raw string.
        new HttpManager()
                .post()
                .url(BASE_URL + "tmpBasket/add/v1")
                .intParam("ppid", ppid)
                .intParam("count", count)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 加购相同商品规格组合
     */
    public void addByChangeSpec(Context context, String basketId, String ppid, String count, String jiujiServices,
                                String diy, Integer gift, JsonCallback<String> callback) {
        // The caller's count argument is sent as ppidInGroup and gift is sent as type. The form
        // fields count, gift and supplementOption always go as empty strings.
        new HttpManager()
                .post()
                .url(BASE_URL + "tmpBasket/addCartByChangeSpec/v2")
                .param("basketId", basketId)
                .param("ppid", ppid)
                .param("ppidInGroup", count)
                .param("count", "")
                .param("jiujiServices", jiujiServices)
                .param("diy", diy)
                .param("gift", "")
                .param("supplementOption", "")
                .intParam("type", gift)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 批量收藏
     */
    public void batchCollect(Context context, List<CartListData.CarPostBean> baskets,
                             final ResponseValidatingCallback<String> callback) {
        // Wraps the list in a one-entry map so the JSON body is an object whose basketList field
        // holds the cart lines; capacity 1 fits the single key.
        Map<String, List<CartListData.CarPostBean>> params = new HashMap<>(1);
        params.put("basketList", baskets);
        new HttpManager()
                .postJson()
                .url(BASE_URL + "products/batchCollect/v2")
                .jsonBody(params)
                .tag(context)
                .build()
                .execute(callback);
    }


    /**
     * 请求商品规格型号
     */
    public void changeSpec(Context context, String basketId, String ppid, boolean isGroup, Integer gift,
                           JsonCallback<CartProductSpecData> callback) {
        // A GET carrying basketId and ppid, with isGroup as a boolean field and gift under the
        // name type, the same naming addByChangeSpec uses.
        new HttpManager()
                .get()
                .url(BASE_URL + "tmpBasket/changeSpec/v2")
                .param("basketId", basketId)
                .param("ppid", ppid)
                .boolParam("isGroup", isGroup)
                .intParam("type", gift)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 删除购物车
     */
    public void deleteFromBasket(Context context, List<CartListData.CarPostBean> baskets,
                                 final ResponseValidatingCallback<String> callback) {
        // Uses the same basketList wrapper as batchCollect, so the delete endpoint receives an
        // identically shaped JSON body.
        Map<String, List<CartListData.CarPostBean>> params = new HashMap<>(1);
        params.put("basketList", baskets);
        new HttpManager()
                .postJson()
                .url(BASE_URL + "tmpBasket/delete/v2")
                .jsonBody(params)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 购物车列表
     */
    public void loadBasket(Context context, JsonCallback<CartListData> callback) {
        // Sends no query fields, and the whole cart arrives as one CartListData.
        new HttpManager()
                .get()
                .url(BASE_URL + "tmpBasket/list/v3")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 购物车推荐数据
     */
    public void loadRecommendProducts(Context context, int page, final ResponseValidatingCallback<CartListData.RecommendBean> callback) {
        // page goes as an integer so recommendations can be fetched a page at a time, and the
        // reply holds only the RecommendBean part of the cart model.
        new HttpManager()
                .get()
                .url(BASE_URL + "nocache/recommendProducts/v1")
                .intParam("page", page)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 购物车到货提醒
     */
    public void queryActivePrice(Context context, CartArrivalBody body, final ResponseValidatingCallback<CartArrivalData> callback) {
        // Unlike the cart-line calls, the CartArrivalBody object itself is serialized as the JSON
        // body, with no wrapper map.
        new HttpManager()
                .postJson()
                .jsonBody(body)
                .url(BASE_URL + "order/queryCartActivePriceInfo/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 提交位置前搜索选择位置数据
     */
    public void searchAddressByKeyword(Context context, int cityId, String keyWords, JsonCallback<List<AddrData>> callback) {
        // cityId limits the keyword search to one city. The results come back as AddrData, which
        // loadStreetByPosition accepts as its input.
        new HttpManager()
                .get()
                .url(BASE_URL + "member/getAddressByKeyword")
                .intParam("cityId", cityId)
                .param("keyword", keyWords)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 加载街道信息
     */
    public void loadStreets(Context context, int cityId, JsonCallback<List<StreetData>> callback) {
        new HttpManager()
                .get()
                .url(BASE_URL + "member/getstreet")
                .intParam("cityId", cityId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 根据地址坐标
     */
    public void loadStreetByPosition(Context context, AddrData addrData, JsonCallback<StreetDataForLoc> callback) {
        // Latitude and longitude are turned into text with String.valueOf. A null addrData
        // therefore throws NullPointerException before any request is built.
        new HttpManager()
                .get()
                .url(BASE_URL + "member/getStreetByPosition")
                .param("latitude", String.valueOf(addrData.getLatitude()))
                .param("longitude", String.valueOf(addrData.getLongitude()))
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Changes one cart line; basketId, count and sourceType all go as integer form fields to
     * tmpBasket/update/v1, and the reply is a raw string.
     */
    public void updateBasket(Context context, int basketId, int count, int sourceType, JsonCallback<String> callback) {
        new HttpManager()
                .post()
                .url(BASE_URL + "tmpBasket/update/v1")
                .intParam("basketId", basketId)
                .intParam("count", count)
                .intParam("sourceType", sourceType)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 组合包装
     */
    public void bindPacking(Context context, String act, String basketId, String packingId,
                            String cwho, String cto, String cwords, JsonCallback<String> callback) {
        // act, basketId and packingId are forwarded unchanged. The three greeting-card strings go
        // under greetingCardFrom, greetingCardTo and greetingCardContent.
        new HttpManager()
                .post()
                .url(BASE_URL + "tmpBasket/bind/v1")
                .param("act", act)
                .param("basketId", basketId)
                .param("packingId", packingId)
                .param("greetingCardFrom", cwho)
                .param("greetingCardTo", cto)
                .param("greetingCardContent", cwords)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 组合服务
     */
    public void bindService(Context context, String act, String basketId, String serviceId, JsonCallback<String> callback) {
        // Same shape as bindPacking without the card fields: act, basketId and serviceId are
        // forwarded unchanged as form fields.
        new HttpManager()
                .post()
                .url(BASE_URL + "tmpBasket/service/v1")
                .param("act", act)
                .param("basketId", basketId)
                .param("serviceId", serviceId)
                .tag(context)
                .build()
                .execute(callback);
    }
}
