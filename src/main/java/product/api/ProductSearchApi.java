/*
 * Implements the product filter callback with three GET requests: a filtered product search, a
 * special-price lookup for a set of ids and a gift lookup for a search word. searchProducts first
 * merges the caller's extra parameters with values taken from the filter bean. It then adds the
 * fixed search fields and sends everything in one query.
 */
package product.api;

import android.content.Context;

import contract.ProductFilterListener;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.product.data.GiftEntity;
import com.ch999.product.data.ProSearchFilterBean;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.data.SpaciaPriceEntity;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.mylib.Tools.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductSearchApi extends com.ch999.product.common.BaseProductApi implements ProductFilterListener.FilterCallback{
    private final Context context;

    public ProductSearchApi(Context context) {
        this.context = context;
    }
    @Override
    public void searchProducts(String coll, String searchText, String productId, int page,
                               ProSearchFilterBean proSearchFilterBean, HashMap<String, String> extraParams,
                               boolean screeningAct, JsonCallback<ProducListSearchEntity> callback) {

        // extraParams is copied first, so it must not be null. Filter values below overwrite keys
        // of the same name. For example, an extra ppid is replaced when the bean has a non-empty
        // ppid.
        HashMap<String, String> params = new HashMap<>();
        params.putAll(extraParams);
        if (proSearchFilterBean != null) {
            if (!StringUtils.isEmpty(proSearchFilterBean.getPpid())) {
                params.put("ppid", proSearchFilterBean.getPpid());
            }
            // getHspid() must return a non-null collection. Each id is followed by a comma, so
            // ["12","34"] becomes "12,34,".
            if (!proSearchFilterBean.getHspid().isEmpty()) {
                StringBuilder hspids = new StringBuilder();
                for (String hspid : proSearchFilterBean.getHspid()) {
                    hspids.append(hspid).append(",");
                }
                params.put("hspid", hspids.toString());
            }
            if (!StringUtils.isEmpty(proSearchFilterBean.getCityId())) {
                params.put("cityId", proSearchFilterBean.getCityId());
            }
            if (!StringUtils.isEmpty(proSearchFilterBean.getStockId())) {
                params.put("stockId", proSearchFilterBean.getStockId());
            }
            // Whenever a bean is given, inStock and searchType are sent as their string forms,
            // whatever their values.
            params.put("inStock", proSearchFilterBean.getInStock() + "");
            params.put("searchType", proSearchFilterBean.getSearchType() + "");
        }

        // The merged map is added before the fixed keys. screeningAct goes out as 1 for true and 0
        // for false.
        new HttpManager()
                .get().url("https://m.shop.example/web/api/products/search/v1")
                .putAll(params)
                .put("coll", coll)
                .put("keyword", searchText)
                .put("productId", productId)
                .putInt("page", page)
                .putInt("screeningAct", screeningAct ? 1 : 0)
                .tag(context)
                .build()
                .execute(callback);
    }

    @Override
    public void getSpecialPrice(String ppids, JsonCallback<ArrayList<SpaciaPriceEntity>> callback) {
        // The data value holds the current epoch milliseconds, so each call sends a distinct
        // query.
        new HttpManager()
                .get().url("https://m.shop.example/web/api/nc/products/getSpecialPrice/v1")
                .put("ppids", ppids)
                .put("data", System.currentTimeMillis() + "")
                .tag(context)
                .build()
                .execute(callback);
    }
    // 获取赠品
    @Override
    public void getGift(String word, JsonCallback<GiftEntity> callback) {
        // Sends only act and word. Unlike the other requests here, it adds no timestamp.
        new HttpManager().get().url("https://m.shop.example/app/3_0/UserHandler.ashx")
                .put("act", "loadSearchGift")
                .put("word", word)
                .tag(context)
                .build().execute(callback);
    }
}
