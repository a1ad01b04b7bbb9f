/*
 * Calls one user handler endpoint with GET in two modes chosen by the act parameter. One mode
 * loads the gift for a search word. The other sends it for a word and rule id. Each request
 * carries a millisecond timestamp and the caller's context as its tag.
 */
package product.api;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.product.data.GiftEntity;
import com.gardevex.baselib.http.HttpManager;

import java.util.Date;

public class GiftSearchApi {
    // 获取赠品
    public void getSearchGift(Context context, String word, JsonCallback<GiftEntity> callback) {
        // The t value is the current time in epoch milliseconds, so repeated lookups for the same
        // word give different queries.
        new HttpManager().get().url("https://m.shop.example/app/3_0/UserHandler.ashx")
                .put("act", "loadSearchGift")
                .put("word", word)
                .put("t", new Date().getTime() + "")
                .tag(context)
                .build().execute(callback);
    }
    // 发送赠品
    public void sendSearchGift(Context context, String word, String ruleId, JsonCallback<String> callback) {
        new HttpManager().get().url("https://m.shop.example/app/3_0/UserHandler.ashx")
                .put("act", "sendSearchGift")
                .put("word", word)
                .put("ruleId", ruleId)
                .put("T", new Date().getTime() + "")

                .tag(context).build().execute(callback);
    }
}
