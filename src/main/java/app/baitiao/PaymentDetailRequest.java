/*
 * Loads the detail of one payment record, named by its platform, with one GET that yields a
 * PaymentDetailEntity.
 */
package app.baitiao;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.ch999.finance.data.PaymentDetailEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.HttpManager;

import finance.contract.PaymentDetailContract;

/** The detail of one payment record, named by its platform. */
public class PaymentDetailRequest implements PaymentDetailContract.Model {

    @Override
    public void fetchPaymentDetail(String platform, JsonCallback<PaymentDetailEntity> callback) {
        // With no context from the contract, the application context from Utils.getApp() serves
        // the login lookup and the request tag.
        Context context = Utils.getApp();
        new HttpManager().get()
                .url("https://credit.mall.example/api/payment/detail")
                .addParam("platform", platform)
                .addParam("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParam("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context)
                .build()
                .execute(callback);
    }
}
