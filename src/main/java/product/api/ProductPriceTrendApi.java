/*
 * Fetches the price trend for one product id with a single GET. The request is tagged with the
 * stored context, and the reply is parsed into ProductPriceTrendEntity for the callback.
 */
package product.api;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.product.data.ProductPriceTrendEntity;
import com.gardevex.baselib.http.HttpManager;

public class ProductPriceTrendApi extends com.ch999.product.common.BaseProductApi {
    private Context context;
    public ProductPriceTrendApi(Context context) {
        this.context = context;
    }
    public void getPriceTrend(String ppid, JsonCallback<ProductPriceTrendEntity> callback) {
        new HttpManager().get().url("https://m.shop.example/web/api/cc/products/productPriceTrend/v1")
                .put("ppid", ppid)
                .tag(context).build().execute(callback);
    }
}
