package app.baitiao;

import android.content.Context;

import com.ch999.finance.data.RepaymentsEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.HttpManager;

/** The white bill's credit requests, sent for the logged-in member to the credit host. */
public class CreditInfoRequest {
    private static final String BASE_URL = "https://credit.mall.example/api/";

    /** The member's repayments (还款记录). */
    public static void loadRepayments(Context context, JsonCallback<RepaymentsEntity> callback) {
        new HttpManager().get()
                .url(BASE_URL + "repayment/list")
                .addParam("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParam("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context)
                .build()
                .execute(callback);
    }
}
