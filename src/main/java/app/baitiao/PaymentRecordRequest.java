/*
 * Loads the member's consume records and payment records. Both public methods call send with their
 * action name, so the two requests differ only in path and in the list type their callbacks
 * expect.
 */
package app.baitiao;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.ch999.finance.data.ConsumeRecordEntity;
import com.ch999.finance.data.PaymentRecordEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.HttpManager;

import java.util.ArrayList;

import finance.contract.PaymentRecordContract;

/** The member's consume records and payment records from the credit backend. */
public class PaymentRecordRequest implements PaymentRecordContract.Model {
    private static final String BASE_URL = "https://credit.mall.example/api/paymentRecord/";

    @Override
    public void fetchConsumeRecords(JsonCallback<ArrayList<ConsumeRecordEntity>> callback) {
        send("consumeRecords", callback);
    }

    @Override
    public void fetchPaymentRecords(JsonCallback<ArrayList<PaymentRecordEntity>> callback) {
        send("paymentRecords", callback);
    }

    /**
     * The wildcard type lets both typed callbacks pass through this one method.
     */
    private void send(String action, JsonCallback<?> callback) {
        // Application context from Utils.getApp(), as the contract gives none.
        Context context = Utils.getApp();
        new HttpManager().get()
                .url(BASE_URL + action)
                .addParam("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParam("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context)
                .build()
                .execute(callback);
    }
}
