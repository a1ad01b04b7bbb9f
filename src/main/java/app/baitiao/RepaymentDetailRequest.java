/*
 * Fetches one repayment's detail by its repayNo and shopId with a GET carrying the login, parsed
 * into RepaymentDetailEntity.
 */
package app.baitiao;

import android.content.Context;

import com.ch999.finance.data.RepaymentDetailEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.HttpManager;

import finance.contract.RepaymentDetailContract;

/** Fetches one repayment's detail for the logged-in member from the credit host. */
public class RepaymentDetailRequest implements RepaymentDetailContract.Model {
    /**
     * Given at construction; supplies the login through BaseInfo and the request tag on each
     * fetch.
     */
    private final Context context;

    public RepaymentDetailRequest(Context context) {
        this.context = context;
    }

    @Override
    public void fetchRepaymentDetail(String repayNo, String shopId, JsonCallback<RepaymentDetailEntity> callback) {
        // repayNo and shopId go first, as given, with no checks here.
        new HttpManager().get()
                .url("https://credit.mall.example/api/repayment/detail")
                .addParam("repayNo", repayNo)
                .addParam("shopId", shopId)
                .addParam("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParam("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context)
                .build()
                .execute(callback);
    }
}
