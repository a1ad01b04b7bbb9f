/*
 * Loads the result of a pay or a recharge by trade number. pay and recharge both call result,
 * which differs only in the action appended to the base URL. The response parses into
 * PaySuccessEntity.
 */
package app.baitiao;

import android.content.Context;

import com.ch999.finance.data.PaySuccessEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.HttpManager;

/** The result of a pay or of a recharge, by its trade number. */
public class PaySuccessRequest {
    private static final String BASE_URL = "https://credit.mall.example/api/paySuccess/";

    public void pay(Context context, String tradeNo, JsonCallback<PaySuccessEntity> callback) {
        result(context, "pay", tradeNo, callback);
    }

    public void recharge(Context context, String tradeNo, JsonCallback<PaySuccessEntity> callback) {
        result(context, "recharge", tradeNo, callback);
    }

    /**
     * tradeNo is put first, then the login read through BaseInfo with the given context.
     */
    private void result(Context context, String action, String tradeNo, JsonCallback<PaySuccessEntity> callback) {
        new HttpManager().get().url(BASE_URL + action)
                .put("tradeNo", tradeNo)
                .put("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .put("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context).build().execute(callback);
    }
}
