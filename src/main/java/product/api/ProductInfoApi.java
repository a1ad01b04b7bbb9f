/*
 * Sends goods-info lookups, mockup verification and display submission, product click saving and
 * product view calls. Each call builds a one-shot HttpManager request and forwards the parsed
 * reply to the given callback. The stored context tags every request except the one built by
 * getGoodsInfo. saveProductClick is the only call that sends a JSON body.
 */
package product.api;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.product.data.GoodsInfoApp;
import com.ch999.product.data.ShowPlayVerifyBean;
import com.gardevex.baselib.http.HttpManager;

public class ProductInfoApi {
    private Context context;
    public ProductInfoApi(Context context) {
        this.context = context;
    }
    /**
     * GET with ppid, dpId and type. The reply is parsed into GoodsInfoApp, and no context tag is
     * set.
     */
    public void getGoodsInfo(String ppid, String dpId, String type, JsonCallback<GoodsInfoApp> callback) {
        new HttpManager()
                .get().url("https://m.shop.example/web/api/products/goodsInfoApp/v1")
                .put("ppid", ppid)
                .put("dpId", dpId)
                .put("type", type)
                .build()
                .execute(callback);
    }
    // 校验是否在样机机台
    public void verifyMockup(String uuid, String imie, String latirude, String longitude, String device, String type, String areaId, JsonCallback<ShowPlayVerifyBean> callback) {
        // Parameters pass through unchanged. imie and latirude fill the imei and latitude keys,
        // and areaId goes out under the lowercase key areaid.
        new HttpManager().get().url("https://m.shop.example/webView/webapi.aspx")
                .put("act","MoblieMockupVerification")
                .put("uuid", uuid)
                .put("imei", imie)
                .put("latitude", latirude)
                .put("longitude", longitude)
                .put("device", device)
                .put("type", type)
                .put("areaid", areaId).tag(context).build().execute(callback);
    }

    // 保存商品点击
    public void saveProductClick(String ppid, String imei, String shopId, JsonCallback<String> callback) {
        // Builds a fastjson object so the three fields travel as a JSON body through postJson
        // rather than as individual parameters.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ppid", ppid);
        jsonObject.put("imei", imei);
        jsonObject.put("shopId", shopId);
        new HttpManager().postJson().url("https://m.shop.example/web/api/products/saveProductClick/v1")
                .content(jsonObject.toJSONString()).tag(this.context).build().execute(callback);
    }
    // viewProduct
    public void viewProduct(String ppid, String shopId, JsonCallback<String> callback) {
        // shopId is sent under the lowercase key shopid.
        new HttpManager().get().url("https://m.shop.example/app/3_0/ProductHandler.ashx")
                .put("ppid", ppid)
                .put("act", "ViewProduct")
                .put("shopid", shopId)
                .tag(context).build().execute(callback);
    }
    // 提交样机展示
    public void submitMockupDisplay(String area, String areaId, String ppid, int isFirstIn, JsonCallback<String> callback) {
        // Only isFirstIn equal to 1 sends "1". Any other value, such as 0 or 2, passes null for
        // that key.
        new HttpManager().post().url("https://m.shop.example/webView/webApi.aspx")
                .put("act","submitMobileMockupDisploay")
                .put("area", area)
                .put("areaid", areaId)
                .put("ppid", ppid)
                .put("isFirstIn", isFirstIn == 1 ? "1" : null)
                .tag(context).build().execute(callback);
    }
}
