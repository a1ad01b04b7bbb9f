package product.api;

import android.content.Context;

import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.ch999.product.data.BrandsPeirData;
import com.gardevex.baselib.http.HttpManager;

/** Brand endpoints. Requests are tagged with the screen that made them. */
public class BrandApi {
    private final Context context;

    public BrandApi(Context context) {
        this.context = context;
    }

    /** 维修品牌列表: the brands with official repair service and their repair points. */
    public void requestMaintenanceBrands(ResponseValidatingCallback<BrandsPeirData> callback) {
        new HttpManager().get().url("https://m.shop.example/web/api/after-service/maintenanceBrands/v1")
                .tag(context).build().execute(callback);
    }
}
