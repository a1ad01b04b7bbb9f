/*
 * Sends the address HTTP requests: parsing free text into an address, deleting, creating or
 * editing an address, setting the default one, and listing nearby shops. Each method builds one
 * request on a fresh HttpManager, tags it with the caller's Context and delivers the parsed reply
 * to the callback, so calls share no state. Most URLs hang off CartApi.BASE_URL. City id,
 * coordinates and user id come from the BaseInfo singleton where the caller does not pass them.
 */
package cart.api;

import android.content.Context;

import com.ch999.cart.model.AddressParseBean;
import com.ch999.cart.model.NearShopData;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.HttpManager;

import java.util.Date;
import java.util.List;

public class AddressApi {

    /**
     * 智能识别地址
     */
    public void parseAddress(Context context, String content, JsonCallback<AddressParseBean> bean) {
        // Posts the raw text as the content form field, and the callback receives the server's
        // parse result as an AddressParseBean.
        new HttpManager()
                .post()
                .url(CartApi.BASE_URL + "area/parseAddress/v1")
                .param("content", content)
                .tag(context)
                .build()
                .execute(bean);
    }

    /**
     * 删除地址
     */
    public void deleteAddress(Context context, int addressId, JsonCallback callback) {
        // The address id goes as an integer form field named id, and the outcome reaches the
        // caller only through the untyped callback.
        new HttpManager()
                .post()
                .url(CartApi.BASE_URL + "member/deletAddress")
                .intParam("id", addressId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 创建、编辑地址
     *
     * @param addressId 地址ID
     */
    public void editAddress(Context context, boolean switchStatus,
                            String userId, String userName, String phone, String address, String part, boolean isDefault,
                            int addressId, int cityId, String lat, String lng, JsonCallback<List<AddressBean>> callback) {
        // switchStatus picks the endpoint: true posts to member/editAddress and false to
        // member/editAddressIgnorePoint/v1. isDefault travels as 1 or 0, T carries the current
        // time in milliseconds cast to int, and the reply is parsed as a list of AddressBean.
        new HttpManager()
                .post()
                .url(CartApi.BASE_URL + (switchStatus ? "member/editAddress" : "member/editAddressIgnorePoint/v1"))
                .intParam("id", addressId)
                .param("name", userId)
                .param("phone", userName)
                .param("address", address)
                .intParam("cityId", cityId)
                .param("streetName", phone)
                .param("latitude", lat)
                .param("longitude", lng)
                .intParam("isDefault", isDefault ? 1 : 0)
                .param("roomNum", part)
                .intParam("T", (int) (new Date().getTime()))
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取周边的同城店铺地址
     */
    public void loadNearShops(Context context, JsonCallback<List<NearShopData>> callback) {
        // Leaves the web/api tree by deleting "web/api/" from BASE_URL, so the path becomes the
        // host root followed by app/2_0/ProductSearch.aspx. City id and latlon are read from
        // BaseInfo at call time, and the search distance is fixed at 50.
        new HttpManager()
                .get()
                .url(CartApi.BASE_URL.replace("web/api/", "") + "app/2_0/ProductSearch.aspx")
                .param("act", "loadlist")
                .intParam("cityid", BaseInfo.getInstance(context).getInfo().getCityId())
                .param("latlon", BaseInfo.getInstance(context).getInfo().getLatLngStr())
                .intParam("distance", 50)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 默认地址设置
     */
    public void setDefaultAddress(Context context, String addressId, JsonCallback callback) {
        // The address id goes as a string, and the user id is read from BaseInfo, so the request
        // uses whichever user BaseInfo holds at call time.
        new HttpManager()
                .post()
                .url(CartApi.BASE_URL + "member/defaultAddress")
                .param("id", addressId)
                .param("userid", BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }
}
