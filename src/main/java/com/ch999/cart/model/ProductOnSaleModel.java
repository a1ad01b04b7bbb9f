/*
 * Sends two kinds of notice requests. Each method builds a string map of form parameters and posts
 * it through HttpManager, tagged with the Context given to the constructor, and passes the result
 * to the caller's JsonCallback. Both methods fix register to "0" and send msgCode empty. They
 * differ only in endpoint and in how type and phone are chosen.
 */
package com.ch999.cart.model;

import android.content.Context;
import android.text.TextUtils;

import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.baselib.http.builder.PostBuilder;

import java.util.HashMap;
import java.util.Map;

public class ProductOnSaleModel {
    public static final String HOST_URL = "https://m.shop.example/web/api/";

    private Context context;

    public ProductOnSaleModel(Context context) {
        this.context = context;
    }

    /**
     * 降价通知
     * @param type 为 "0" 时附带 phone
     */
    public void notifyOnSale(String ppid,
                             String price,
                             String type,
                             String phone,
                             int deliveryType,
                             String dataId,
                             JsonCallback<String> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("ppid", ppid);
        map.put("price", price);
        map.put("type", type);
        // type is dereferenced here, so a null type throws NullPointerException before any request
        // is built; any value other than "0" leaves the phone key out entirely.
        if (type.equals("0")) map.put("phone", phone);
        map.put("register", String.valueOf(0));
        map.put("msgCode", "");
        map.put("deliveryType", ""+deliveryType);
        // String concatenation turns a null dataId into the text "null" rather than omitting it;
        // likewise a deliveryType of 3 becomes "3".
        map.put("dataId", ""+dataId);
        ((PostBuilder) new HttpManager().post()
                .url("https://m.shop.example/web/api/products/priceReduction/v1"))
                .putParams(map)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 缺货登记
     */
    public void notifyStock(String ppid,
                            String phone,
                            int deliveryType,
                            String dataId,
                            JsonCallback<String> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("ppid", ppid);
        // isEmpty treats null and "" alike: either sends type "2" with no phone key. Any non-empty
        // phone, even spaces, sends type "0" with the phone.
        if (TextUtils.isEmpty(phone)) {
            map.put("type", "2");
        } else {
            map.put("type", "0");
            map.put("phone", phone);
        }
        map.put("register", String.valueOf(0));
        map.put("msgCode", "");
        map.put("deliveryType", ""+deliveryType);
        map.put("dataId", ""+dataId);
        ((PostBuilder) new HttpManager().post()
                .url("https://m.shop.example/web/api/products/cargoNotice/v1"))
                .putParams(map)
                .tag(context)
                .build()
                .execute(callback);
    }
}
