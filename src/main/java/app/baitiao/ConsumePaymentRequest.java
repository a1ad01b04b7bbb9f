/*
 * Loads the payment of one consume record, named by platform and storage id, with one GET that
 * carries the member's login and yields a ConsumePaymentEntity.
 */
package app.baitiao;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.ch999.finance.data.ConsumePaymentEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.HttpManager;

import finance.contract.ConsumePaymentContract;

/** The payment of one consume record, named by its platform and storage id. */
public class ConsumePaymentRequest implements ConsumePaymentContract.Model {

    @Override
    public void requestConsumePayment(String platform, String storageId, JsonCallback<ConsumePaymentEntity> callback) {
        // The contract passes no context, so the application context from Utils.getApp() is used
        // both for the login lookup and as the request tag.
        Context context = Utils.getApp();
        new HttpManager().get()
                .url("https://credit.mall.example/api/consume/payment")
                .addParam("platform", platform)
                .addParam("storageId", storageId)
                .addParam("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParam("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context)
                .build()
                .execute(callback);
    }
}
